/*
 * Keeps a one-way flag in "ViHome_SPF" recording that permissions were requested: saving sets it
 * true, nothing here resets it, and reading returns false until the first save.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 针对权限相关操作，所有权限相关的缓存皆放在这里
 */
public class PermissionCache {
    private static final String FIRST_PERMISSION_REQUEST = "first_permission_request";

    /**
     * 是否已经请求过权限
     *
     * @param context 上下文对象
     * @return true：已经请求过权限
     */
    public static boolean getFirstPermissionRequest(Context context) {
        // The context must not be null, since it is dereferenced with no check.
        SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getBoolean(FIRST_PERMISSION_REQUEST, false);
        }
        return false;
    }

    /**
     * 保存已经请求过权限
     *
     * @param context 上下文对象
     */
    public static void saveFirstPermissionRequest(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // Always stores true; there is no argument to record false.
            editor.putBoolean(FIRST_PERMISSION_REQUEST, true);
            editor.commit();
        }
    }
}
