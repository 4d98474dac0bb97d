package com.zenlavex.homemate.sharedPreferences;

public class PushTokenCache {
    public static String getFcmToken() {
        return null;
    }
    public static String getHuaweiToken() {
        return null;
    }
    public static String getMiuiToken() {
        return null;
    }
}
