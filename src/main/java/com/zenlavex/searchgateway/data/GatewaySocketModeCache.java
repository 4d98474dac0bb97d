/*
 * Forms a per-gateway preference key from a prefix and an identifier, and guards setLocal against
 * a null context or empty identifier.
 */
package com.zenlavex.searchgateway.data;

import android.content.Context;
import android.text.TextUtils;

public class GatewaySocketModeCache {

    private static final String TAG = "GatewaySocketModeCache";

    protected static String getKey(String mac) {
        return "socketModel_" + mac;
    }

    public static void setLocal(Context mContext, String mac){
        if (mContext == null || TextUtils.isEmpty(mac)) {
            return;
        }
    }
}
