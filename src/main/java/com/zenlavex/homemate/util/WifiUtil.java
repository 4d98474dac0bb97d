package com.zenlavex.homemate.util;

import android.content.Context;

public class WifiUtil {
    public static String getWifiSSID(Context context) {
        return null;
    }
    public static String removeDoubleQuotes(String s0) {
        return null;
    }
}
