package com.zenlavex.homemate.util;

public class PhoneBrandUtils {
    public static boolean isHasPermissionMIUI() {
        return false;
    }
    public static boolean isHuaweiSupportNc() {
        return false;
    }
    public static boolean isSupportFCM() {
        return false;
    }
}
