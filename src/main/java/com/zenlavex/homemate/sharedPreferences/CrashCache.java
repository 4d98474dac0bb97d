/*
 * Tracks, in the shared "ViHome_SPF" preferences, whether a crash happened and how many crashes
 * were recorded. All four methods lock the same KEY string constant, so reads and writes made
 * through this class are serialized. A null context makes the setters no-ops and makes the getters
 * return false or 0.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;

public class CrashCache {
    private static final String TAG = "CrashCache";
    private static final String KEY = "ViHomePro_CrashHappen";
    private static final String KEY_CRASH_COUNT = "ViHomePro_CrashRecord";

    /**
     * Overwrites the flag. In this class, only saving false resets it.
     */
    public static void saveCrash(Context context, boolean isCrash) {
        MyLogger.commLog().d("saveCrash()");
        if (context == null) return;
        synchronized (KEY) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(KEY, isCrash);
            editor.commit();
        }
    }

    public static boolean getCrash(Context context) {
        if (context == null) return false;
        synchronized (KEY) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            boolean isCrash = sharedPreferences.getBoolean(KEY, false);
            return isCrash;
        }
    }

    /**
     * 保存crash次数
     *
     * @param context
     */
    public static void saveCrashCount(Context context) {
        MyLogger.commLog().d("saveCrashCount()");
        if (context == null) return;
        // The read and the write sit inside one lock, so two concurrent calls cannot both read the
        // same count; with 2 stored, the method writes 3. commit persists the new count before the
        // lock is released.
        synchronized (KEY) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            int count = sharedPreferences.getInt(KEY_CRASH_COUNT, 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(KEY_CRASH_COUNT, count + 1);
            editor.commit();
        }
    }

    /**
     * 获取crash次数
     *
     * @param context
     * @return
     */
    public static int getCrashCount(Context context) {
        if (context == null) return 0;
        synchronized (KEY) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            int count = sharedPreferences.getInt(KEY_CRASH_COUNT, 0);
            return count;
        }
    }
}
