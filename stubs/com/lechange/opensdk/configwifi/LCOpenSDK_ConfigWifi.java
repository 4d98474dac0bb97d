// Stand-in for the Lechange SDK's smart config (LCOpenSDK_ConfigWifi): hands the Wi-Fi to the camera that listens for it.
package com.lechange.opensdk.configwifi;

import com.lechange.common.configwifi.LCSmartConfig;
import com.lechange.opensdk.LCDevices;

public class LCOpenSDK_ConfigWifi {

    private static volatile String sending;

    /** Sends ssid and password for deviceId; a camera with that id that is not on a Wi-Fi yet joins it. */
    public static int configWifiStart(String deviceId, String ssid, String pwd, String security,
                                      LCSmartConfig.ConfigType type, boolean isSC, int frequency, int fskMode) {
        sending = deviceId;
        LCDevices.Camera camera = LCDevices.get(deviceId);
        if (camera == null || camera.isOnline() || ssid == null || ssid.isEmpty()) return -1;
        camera.joinWifi(ssid, pwd);
        return 0;
    }

    public static int configWifiStop() {
        int result = sending == null ? -1 : 0;
        sending = null;
        return result;
    }
}
