/*
 * Stores tokens as strings under caller-chosen keys through BaseCache's static accessors; the
 * singleton instance holds no state, since both methods are static.
 */
package com.zenlavex.homemate.sharedPreferences;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/**
 * 保存token令牌控制云端且安全的操作。
 */
public class TokenCache extends BaseCache {

    private static TokenCache ourInstance = new TokenCache();
    private static final String SESSION_ID = "sessionId";
    private TokenCache() {
    }

    public static TokenCache getInstance() {
        return ourInstance;
    }

    public static void saveToken(String key, String token) {
        putString(key, token);
    }

    public static String getToken(String key) {
        return getString(key);
    }
}
