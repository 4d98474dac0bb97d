package com.zenlavex.searchgateway.data;

import android.content.Context;

public class ModelCache {
    public static String getGatewayModel(Context context, String s1) {
        return null;
    }
    public static void saveGatewayModel(Context context, String s1, String s2) {
    }
}
