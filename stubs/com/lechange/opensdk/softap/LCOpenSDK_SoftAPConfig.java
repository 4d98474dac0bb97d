// Stand-in for the Lechange SDK's SoftAP Wi-Fi config (LCOpenSDK_SoftAPConfig): the camera's hotspot takes the Wi-Fi.
package com.lechange.opensdk.softap;

import android.os.Handler;
import android.os.Message;

import com.lechange.opensdk.LCDevices;

public class LCOpenSDK_SoftAPConfig {

    /**
     * The phone is on the camera's hotspot: the camera takes ssid and pwd when devPwd is its password.
     * The handler gets one message, arg1 0 on success, -1 otherwise.
     */
    public static void startSoftAPConfig(String ssid, String pwd, String deviceId, String devPwd, boolean isSC,
                                         Handler handler, int timeoutMillis) {
        LCDevices.Camera camera = LCDevices.get(deviceId);
        boolean ok = camera != null && camera.password != null && camera.password.equals(devPwd)
                && ssid != null && !ssid.isEmpty();
        if (ok) camera.joinWifi(ssid, pwd);
        Message message = handler.obtainMessage();
        message.arg1 = ok ? 0 : -1;
        message.sendToTarget();
    }
}
