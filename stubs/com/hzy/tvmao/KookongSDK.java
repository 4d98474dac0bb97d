// Stand-in for the Kookong IR SDK (com.hzy.tvmao): the TV channel service address, read from the app settings.
package com.hzy.tvmao;

import com.sg.ixrebex.AppSettings;

public class KookongSDK {
    public static String getChannelUrl() {
        return AppSettings.get("kookong.channelUrl");
    }
}
