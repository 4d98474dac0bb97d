// Stand-in for the Ezviz SDK's AP-mode Wi-Fi config callback holder (APWifiConfig).
package com.videogo.wificonfig;

import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum;

public class APWifiConfig {

    /** Error code when the device's hotspot is not reached or the device does not come online. */
    public static final int ERROR_TIMEOUT = 15;

    public abstract static class APConfigCallback {
        public void reportInfo(EZConfigWifiInfoEnum info) {
        }

        public abstract void OnError(int code);

        public abstract void onSuccess();
    }
}
