/*
 * Keeps secrets in a separate preference file, "sharedpreferences_key": one server key and one key
 * per uid or login session id. Every method locks on the interned ZENLAVEX_KEY literal, so saves,
 * reads and clear do not interleave inside the process. clear wipes the server key and all user
 * keys together.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 秘钥缓存
 */
public class KeyCache {
    private static final String ZENLAVEX_KEY = "zenlavexServerKey";
    /**
     * 缓存秘钥的文件的名称
     */
    private static final String SHAREDPREFERENCES_KEY = "sharedpreferences_key";

    /**
     * Save the zenlavex server's key
     *
     * @param context
     * @param secret  the key
     */
    public static void saveServerKey(Context context, String secret) {
        MyLogger.kLog().i("Save server secret");
        if (context == null) {
            MyLogger.kLog().e("context is null");
            return;
        }
        // Shares the ZENLAVEX_KEY monitor with every other method of this class.
        synchronized (ZENLAVEX_KEY) {
            SharedPreferences.Editor editor = context.getSharedPreferences
                    (SHAREDPREFERENCES_KEY, Context.MODE_PRIVATE).edit();
            // The secret is not checked here; whatever is passed, null included, goes to
            // putString.
            editor.putString(ZENLAVEX_KEY, secret);
            editor.commit();
        }
    }

    /**
     * Get the zenlavex server's key
     *
     * @param context
     * @return
     */
    public static String getServerKey(Context context) {
        if (context == null) {
            return null;
        }
        synchronized (ZENLAVEX_KEY) {
            SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_KEY,
                    Context.MODE_PRIVATE);
            String secret = preferences.getString(ZENLAVEX_KEY, null);
            return secret;
        }
    }

    /**
     * Save user's key
     *
     * @param context
     * @param uid     uid or LoginSessionId
     * @param key     user's key
     */
    public static void saveSecretKey(Context context, String uid, String key) {
        MyLogger.kLog().i("uidOrSessionId=" + uid);
        // Unlike saveServerKey, an empty uid or key is rejected and nothing is written.
        if (context == null || StringUtil.isEmpty(uid) || StringUtil.isEmpty(key)) {
            return;
        }
        synchronized (ZENLAVEX_KEY) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SHAREDPREFERENCES_KEY, Context.MODE_PRIVATE).edit();
            // Key is "key_" plus the uid or session id, e.g. "s1" gives "key_s1", matching
            // getSecretKey.
            editor.putString(getKey(uid), key);
            editor.commit();
        }
    }

    /**
     * Get user's key
     *
     * @param context
     * @param uid     uid or LoginSessionId
     * @return user's key
     */
    public static String getSecretKey(Context context, String uid) {
        if (context == null) {
            MyLogger.commLog().e("error.context = null");
            return null;
        } else if (TextUtils.isEmpty(uid)) {
            MyLogger.commLog().e("error.sessionId = null");
            return null;
        }
        synchronized (ZENLAVEX_KEY) {
            SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_KEY, Context.MODE_PRIVATE);
            // Null when no key was saved for this uid or session id.
            return preferences.getString(getKey(uid), null);
        }
    }

    private static String getKey(String uidOrSessionId) {
        return "key_" + uidOrSessionId;
    }

    /**
     * Clear all the cache.
     *
     * @param context
     */
    public static void clear(Context context) {
        MyLogger.kLog().w("Clear all cache");
        if (context == null) {
            return;
        }
        synchronized (ZENLAVEX_KEY) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SHAREDPREFERENCES_KEY, Context.MODE_PRIVATE).edit();
            // Removes every entry in the file, the server key and all per-user keys alike.
            editor.clear();
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so getters in this process see the cleared state immediately.
            editor.apply();
        }
    }
}
