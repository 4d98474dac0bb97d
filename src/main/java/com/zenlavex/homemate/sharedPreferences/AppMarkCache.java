/*
 * Tracks the state behind an app-market rating prompt: the first-launch flag and time, when and
 * how often the user postponed, and whether the user went to feedback or rating. Flag methods use
 * the application context. Time and count methods take a Context and return -1 or do nothing when
 * it is null. The interval constants are in seconds, while stored times are
 * System.currentTimeMillis milliseconds. For example, 5 days is 3600*24*5 = 432000 s, or 432000000
 * ms.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;

/**
 * 应用市场标记
 */

public class AppMarkCache {
    //记录是否是第一次打开app
    private static final String APP_MARK_IS_FIRST_LAUNCH = "app_mark_is_first_launch";

    // 记录第一次打开app的时间
    private static final String APP_MARK_FIRST_LAUNCH_TIME = "app_mark_first_launch_time";

    // 记录点击下次再议的上次时间
    private static final String APP_MARK_CLICK_NEXT_AGAIN_LAST_TIME = "app_mark_click_next_again_last_time";

    // 记录点击下次再议的次数
    private static final String APP_MARK_CLICK_NEXT_AGAIN = "app_mark_click_next_again";

    // 记录点击去应用市场打分好评的标识位
    private static final String APP_MARK_CLICK_FAQ_OR_GO_GOOD_MARK = "app_mark_click_next_or_good_mark";

    // 5天，单位：s
    public static final long INTERVAL_DAY_5 = 3600 * 24 * 5;
    // 7天，单位：s
    public static final long INTERVAL_DAY_7 = 3600 * 24 * 7;
    // 30天，单位：s
    public static final long INTERVAL_DAY_30 = 3600 * 24 * 30;

    public static Boolean getFirstLaunchFlag() {
        SharedPreferences preferences = ViHomeApplication.getAppContext().getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads as a first launch until the flag is saved as
        // false.
        return preferences.getBoolean(APP_MARK_IS_FIRST_LAUNCH, true);
    }

    public static void saveFirstLaunchFlag(Boolean flag) {
        SharedPreferences preferences = ViHomeApplication.getAppContext().getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(APP_MARK_IS_FIRST_LAUNCH, flag);
        editor.commit();
    }

    public static long getFirstLaunchTime(Context context) {
        if (context == null) {
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        return preferences.getLong(APP_MARK_FIRST_LAUNCH_TIME, -1);
    }

    public static void saveFirstLaunchTime(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        // Only the first call writes; later calls keep the original time, with -1 marking "not yet
        // saved".
        long firstLaunch = preferences.getLong(APP_MARK_FIRST_LAUNCH_TIME, -1);
        if (firstLaunch == -1) {
            long currentTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(APP_MARK_FIRST_LAUNCH_TIME, currentTime);
            editor.commit();
        }
    }

    public static long getClickNextAgainLastTime(Context context) {
        if (context == null) {
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        // -1 until the user has postponed at least once.
        return preferences.getLong(APP_MARK_CLICK_NEXT_AGAIN_LAST_TIME, -1);
    }

    public static void saveClickNextAgainLastTime(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        // Overwritten on every call, so it holds only the most recent postpone.
        long currentTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(APP_MARK_CLICK_NEXT_AGAIN_LAST_TIME, currentTime);
        editor.commit();
    }

    public static int getClickNextAgainTimes(Context context) {
        if (context == null) {
            // A null context gives -1, which is distinct from 0, meaning never postponed.
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        return preferences.getInt(APP_MARK_CLICK_NEXT_AGAIN, 0);
    }

    public static void saveClickNextAgainTimes(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        // Read-increment-write: a stored 2 becomes 3, and the missing default 0 becomes 1.
        int nextAgainTimes = preferences.getInt(APP_MARK_CLICK_NEXT_AGAIN, 0);
        MyLogger.hzqLog().d("nextAgainTimes: " + nextAgainTimes);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(APP_MARK_CLICK_NEXT_AGAIN, nextAgainTimes + 1);
        editor.commit();
    }

    public static Boolean getClickFaqOrGoodMarkFlag() {
        SharedPreferences preferences = ViHomeApplication.getAppContext().getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        // Defaults to false until the user picks feedback or rating.
        return preferences.getBoolean(APP_MARK_CLICK_FAQ_OR_GO_GOOD_MARK, false);
    }

    public static void saveClickFaqOrGoodMarkFlag(Boolean flag) {
        SharedPreferences preferences = ViHomeApplication.getAppContext().getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(APP_MARK_CLICK_FAQ_OR_GO_GOOD_MARK, flag);
        editor.commit();
    }
}
