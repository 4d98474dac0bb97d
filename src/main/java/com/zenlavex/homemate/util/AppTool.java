/*
 * Reports package version info and build source, checks foreground state and running services, and
 * measures time spent in the background. isAppOnForeground records when the app is first seen in
 * the background. The two on-return checks then read that mark and may reset it, so which one is
 * called first changes what the other answers.
 */
package com.zenlavex.homemate.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import java.util.List;

/**
 * 应用信息：版本、来源、是否在前台；回到前台时是否要重新登录或心跳
 */
public class AppTool {
    /**
     * 在后台超过这么久，回到前台时重新加载数据
     */
    private static final long RELOAD_AFTER_BACKGROUND_MS = 10 * 60 * 1000L;
    /**
     * 在后台超过这么久，回到前台时先心跳
     */
    private static final long HEARTBEAT_AFTER_BACKGROUND_MS = 60 * 1000L;
    /**
     * 0 means no background time is recorded; otherwise the time at which isAppOnForeground first
     * saw the app in the background.
     */
    private static long backgroundSince;

    public static void initApp(Context context) {
        backgroundSince = 0;
    }

    /**
     * Returns null when the package is not found, which the version getters turn into 0 and "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getSource(Context context) {
        return Constant.SOURCE;
    }

    public static boolean isHomeMateBySource() {
        // Matching is case-insensitive and by substring; a null source counts as neither kind.
        return Constant.SOURCE != null && Constant.SOURCE.toLowerCase().contains("homemate");
    }

    public static boolean isMixPadBySource() {
        return Constant.SOURCE != null && Constant.SOURCE.toLowerCase().contains("mixpad");
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    boolean foreground = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    // Only the first background sighting sets the mark, so later checks don't move
                    // the start forward.
                    if (!foreground && backgroundSince == 0) {
                        backgroundSince = System.currentTimeMillis();
                    }
                    return foreground;
                }
            }
        }
        return false;
    }

    /**
     * Returns the elapsed background time, or 0 if none is recorded, and always clears the mark.
     */
    private static long backgroundTime() {
        long since = backgroundSince;
        backgroundSince = 0;
        return since == 0 ? 0 : System.currentTimeMillis() - since;
    }

    public static boolean isLoginWhenAppToForeground() {
        // The mark is cleared only when the threshold is met: after 12 minutes this returns true
        // and resets; after 5 minutes it returns false and keeps the mark, so a following
        // heartbeat check still sees 5 minutes and returns true.
        return backgroundSince != 0 && System.currentTimeMillis() - backgroundSince >= RELOAD_AFTER_BACKGROUND_MS && backgroundTime() > 0;
    }

    public static boolean isHeartbeatWhenAppToForeground() {
        // Always clears the mark, so a second call right away returns false.
        return backgroundTime() >= HEARTBEAT_AFTER_BACKGROUND_MS;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 服务是否该停：应用不在前台且没有登录账号时
     */
    public static boolean isStopService(ViCenterService service) {
        return !isAppOnForeground(service) && StringUtil.isEmpty(UserCache.getCurrentUserName(service));
    }
}
