/*
 * Records two timestamps in seconds: when the app last went to the background, and when a
 * version-update prompt was last shown. Each has its own preferences file and its own lock.
 * Callers save the current time and later read it back to compare against the clock, and clear
 * resets only the background time.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;

public class TimeCache {
    private static final String TAG = TimeCache.class.getSimpleName();

    private static final String KEY = "HomeMateBackgroundTime";
    private static final String VERSION_KEY = "HomeMateVersionTime";
    private static final String SHAREDPREFERENCES_VERSION_KEY = VERSION_KEY + "_KEY";
    private static final String SHAREDPREFERENCES_KEY = KEY + "_KEY";

    /**
     * 清除进入后台时间缓存
     *
     * @param context
     */
    public static void clear(Context context) {
        // Only the background-time file is wiped; the version time survives.
        synchronized (KEY) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SHAREDPREFERENCES_KEY, Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * 获取上次进入后台时间
     *
     * @param context
     * @return
     */
    public static long getStartBackgroundTime(Context context) {
        if (context == null) {
            // With no context the current time is returned, so a caller subtracting it from now
            // gets about zero elapsed seconds.
            return System.currentTimeMillis() / 1000;
        }
        long time = 0;
        synchronized (KEY) {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_KEY,
                    Context.MODE_PRIVATE);
            // The default is also now, so a background time that was never saved reads as having
            // just happened.
            time = mSharedPreferences
                    .getLong(KEY, System.currentTimeMillis() / 1000);
        }
        return time;
    }

    /**
     * 获取上次版本更新提示时间
     *
     * @param context
     * @return
     */
    public static long getVersionTime(Context context) {
        if (context == null) {
            return System.currentTimeMillis() / 1000;
        }
        long time = 0;
        synchronized (VERSION_KEY) {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_VERSION_KEY,
                    Context.MODE_PRIVATE);
            // Unlike the background time, a version time that was never saved reads as 0, so an
            // elapsed-time check against it sees the full clock value; only a null context yields
            // now.
            time = mSharedPreferences.getLong(VERSION_KEY, 0);
        }
        return time;
    }

    /**
     * 保存进入后台时间
     *
     * @param context
     */
    public static void saveStartBackgroundTime(Context context) {
        MyLogger.commLog().d("saveStartBackgroundTime()");
        if (context == null) {
            return;
        }
        // Stored in whole seconds, the same unit both getters return: 5432100 ms becomes 5432.
        long time = System.currentTimeMillis() / 1000;
        synchronized (KEY) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SHAREDPREFERENCES_KEY, Context.MODE_PRIVATE).edit();
            editor.putLong(KEY, time);
            // commit writes synchronously, so the value is on disk before the method returns.
            editor.commit();
        }
    }

    /**
     * 保存版本更新提示时间
     *
     * @param context
     */
    public static void saveVersionTime(Context context) {
        MyLogger.commLog().d("");
        if (context == null) {
            return;
        }
        long time = System.currentTimeMillis() / 1000;
        synchronized (VERSION_KEY) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SHAREDPREFERENCES_VERSION_KEY, Context.MODE_PRIVATE).edit();
            editor.putLong(VERSION_KEY, time);
            editor.commit();
        }
    }


}
