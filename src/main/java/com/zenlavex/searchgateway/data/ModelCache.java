/*
 * Stores each gateway's model in the same "searchgateway" preferences as the IP cache, under uid +
 * "_GatewayModel", so the two never share a key.
 */
package com.zenlavex.searchgateway.data;

import android.content.Context;

/**
 * 搜索到的网关型号，按网关uid保存
 */
public class ModelCache {
    private static final String SPF_NAME = "searchgateway";

    public static void saveGatewayModel(Context context, String uid, String value) {
        // A null context skips the write; apply() saves asynchronously, and a null value removes
        // the key.
        if (context != null) {
            context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE).edit().putString(uid + "_GatewayModel", value).apply();
        }
    }

    public static String getGatewayModel(Context context, String uid) {
        return context == null ? null : context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE).getString(uid + "_GatewayModel", null);
    }
}
