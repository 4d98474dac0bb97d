package com.zenlavex.homemate.core.keeplive;

import android.content.Context;

public class KeepLiveHelper {
    public static boolean checkKeepLive(Context context, String s1) {
        return false;
    }
    public static boolean checkKeepLiveService(Context context, String s1) {
        return false;
    }
    public static void startKeepLive(Context context) {
    }
    public static void startKeepLiveService(Context context, String s1) {
    }
    public static void stop(Context context) {
    }
}
