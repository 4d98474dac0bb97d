/*
 * Stores and reads one push token string per channel through BaseCache's static string storage.
 * Each channel has its own fixed key, so saving one channel's token leaves the others untouched. A
 * repeated save of the same channel overwrites that channel's previous token.
 */
package com.zenlavex.homemate.sharedPreferences;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/**
 * 各推送通道（FCM、华为、小米）给的推送token
 */
public class PushTokenCache extends BaseCache {
    private static final String FCM_TOKEN = "push_token_fcm";
    private static final String HUAWEI_TOKEN = "push_token_huawei";
    private static final String MIUI_TOKEN = "push_token_miui";

    public static void saveFcmToken(String token) {
        putString(FCM_TOKEN, token);
    }

    public static String getFcmToken() {
        return getString(FCM_TOKEN);
    }

    public static void saveHuaweiToken(String token) {
        putString(HUAWEI_TOKEN, token);
    }

    public static String getHuaweiToken() {
        return getString(HUAWEI_TOKEN);
    }

    public static void saveMiuiToken(String token) {
        putString(MIUI_TOKEN, token);
    }

    public static String getMiuiToken() {
        return getString(MIUI_TOKEN);
    }
}
