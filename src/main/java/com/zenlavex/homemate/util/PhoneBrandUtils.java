/*
 * Picks a push channel from the lowercased manufacturer: two brand checks look for substrings of
 * Build.MANUFACTURER, and isSupportFCM is true only when neither of them matches.
 */
package com.zenlavex.homemate.util;

import android.os.Build;

import java.util.Locale;

/**
 * 手机品牌，决定用哪家的推送通道
 */
public class PhoneBrandUtils {
    private static String manufacturer() {
        // A null manufacturer becomes "" so that contains() cannot throw and both brand checks
        // answer false.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isHasPermissionMIUI() {
        return manufacturer().contains("xiaomi");
    }

    public static boolean isHuaweiSupportNc() {
        return manufacturer().contains("huawei") || manufacturer().contains("honor");
    }

    /**
     * 国内品牌之外用FCM
     */
    public static boolean isSupportFCM() {
        return !isHasPermissionMIUI() && !isHuaweiSupportNc();
    }
}
