package com.zenlavex.searchgateway.data;

import android.content.Context;

public class IpCache {
    public static String getGatewayIp(Context context, String s1) {
        return null;
    }
    public static void saveGatewayIp(Context context, String s1, String s2) {
    }
}
