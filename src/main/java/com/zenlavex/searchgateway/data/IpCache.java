/*
 * Stores each gateway's LAN IP in the private "searchgateway" preferences under the key uid +
 * "_GatewayIp"; with a null context, saves do nothing and reads return null.
 */
package com.zenlavex.searchgateway.data;

import android.content.Context;

/**
 * 搜索到的网关局域网IP，按网关uid保存
 */
public class IpCache {
    private static final String SPF_NAME = "searchgateway";

    public static void saveGatewayIp(Context context, String uid, String value) {
        if (context != null) {
            // apply() saves to disk asynchronously, and putting a null value removes the entry.
            context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE).edit().putString(uid + "_GatewayIp", value).apply();
        }
    }

    public static String getGatewayIp(Context context, String uid) {
        return context == null ? null : context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE).getString(uid + "_GatewayIp", null);
    }
}
