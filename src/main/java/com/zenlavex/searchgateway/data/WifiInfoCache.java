package com.zenlavex.searchgateway.data;

import android.content.Context;

public class WifiInfoCache {
    public static void saveGatewayWifiSSID(Context context, String s1, String s2) {
    }
}
