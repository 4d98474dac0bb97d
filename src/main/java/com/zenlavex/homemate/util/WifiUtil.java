/*
 * Reads the current Wi-Fi SSID from WifiManager and removes the double quotes that the platform
 * puts around an SSID it can decode as UTF-8.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前连接的Wi-Fi
 */
public class WifiUtil {
    public static String getWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // A missing WifiManager or connection info gives null.
        return info == null ? null : removeDoubleQuotes(info.getSSID());
    }

    public static String removeDoubleQuotes(String ssid) {
        // The length check of more than 1 leaves a lone quote character unchanged, while a quoted
        // Home becomes Home.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
