/*
 * Keeps two values per gateway uid in the app's private preferences file: a lock time and a count
 * of remaining admin login attempts. Each key is the uid with a fixed suffix appended. Reads with
 * a null context or an empty uid return 0. Writes with those inputs, or with a negative value, are
 * ignored.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.util.StringUtil;

/**
 * 网关管理员登录时缓存
 */
public class AdminLoginCache {
    private static final String CURRENT_TIME = "current_time";
    private static final String ADMINLOGIN = "adminlogin";

    public static long getLockTime(Context context, String gatewayUid) {
        if (context == null || StringUtil.isEmpty(gatewayUid)) {
            return 0;
        }
        return context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).getLong(gatewayUid + CURRENT_TIME, 0);
    }

    public static int getRemainTimes(Context context, String gatewayUid) {
        if (context == null || StringUtil.isEmpty(gatewayUid)) {
            return 0;
        }

        // The first read for a gateway seeds the count with 5, so a gateway never seen before
        // reports 5 attempts rather than the default 0.
        if (!context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).contains(gatewayUid + ADMINLOGIN)) {
            saveUnLockTimes(context, gatewayUid, 5);
        }

        return context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).getInt(gatewayUid + ADMINLOGIN, 0);
    }

    public static void saveLockTime(Context context, String gatewayUid, long time) {
        if (context == null || StringUtil.isEmpty(gatewayUid) || time < 0) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(gatewayUid + CURRENT_TIME, time);
        // commit writes to disk synchronously before returning, unlike apply.
        editor.commit();
    }

    public static void saveUnLockTimes(Context context, String gatewayUid, int times) {
        if (context == null || StringUtil.isEmpty(gatewayUid) || times < 0) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(gatewayUid + ADMINLOGIN, times);
        editor.commit();
    }
}
