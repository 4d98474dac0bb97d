package com.zenlavex.homemate.util;

import android.content.Context;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return false;
    }
}
