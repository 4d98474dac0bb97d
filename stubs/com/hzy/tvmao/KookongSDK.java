// Stand-in for the Kookong IR SDK (com.hzy.tvmao): the app key, source and context it was initialised with, and the TV channel service address read from the app settings.
package com.hzy.tvmao;

import android.content.Context;

import com.sg.ixrebex.AppSettings;

public class KookongSDK {
    private static Context context;
    private static String appKey;
    private static String source;

    public static void init(Context context, String appKey, String source) {
        KookongSDK.context = context;
        KookongSDK.appKey = appKey;
        KookongSDK.source = source;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getSource() {
        return source;
    }

    public static String getAPPID() {
        return context == null ? null : context.getPackageName();
    }

    public static String getChannelUrl() {
        return AppSettings.get("kookong.channelUrl");
    }
}
