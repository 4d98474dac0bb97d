/*
 * Persists one "never show again" flag for the subscription tip in its own preferences file; it is
 * read with a false default and written synchronously with commit.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 提示用户不再订阅信息的缓存类（智能规则页面）
 */
public class SubscribeTipsCache {

    private static final String KEY = "program_subscribe_tip";
    private static final String KEY_NEVER = "program_subscribe_never";

    /** 获取是否不再提示，默认为false */
    public static boolean getSubcribeTips(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return false;
        }
        // False until saveSubcribeTips stores true, so the tip shows by default.
        return sharedPreferences.getBoolean(KEY_NEVER, false);
    }

    /** 保存不再提示状态 */
    public static void saveSubcribeTips(Context context, boolean isNever) {
        // A null context makes the save a silent no-op, and the stored flag stays as it was.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        if (editor != null) {
            editor.putBoolean(KEY_NEVER, isNever);
            editor.commit();
        }
    }
}
