/*
 * Stores the SSID that was current when a gateway was found, under uid + "_GatewayWifiSSID" in the
 * shared "searchgateway" preferences; a null context saves nothing and reads null.
 */
package com.zenlavex.searchgateway.data;

import android.content.Context;

/**
 * 搜索到网关时所在的Wi-Fi，按网关uid保存
 */
public class WifiInfoCache {
    private static final String SPF_NAME = "searchgateway";

    public static void saveGatewayWifiSSID(Context context, String uid, String ssid) {
        if (context != null) {
            // apply() saves asynchronously, and a null ssid removes the stored entry.
            context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE).edit().putString(uid + "_GatewayWifiSSID", ssid).apply();
        }
    }

    public static String getGatewayWifiSSID(Context context, String uid) {
        return context == null ? null : context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE).getString(uid + "_GatewayWifiSSID", null);
    }
}
