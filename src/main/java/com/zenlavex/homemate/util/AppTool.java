package com.zenlavex.homemate.util;

import android.content.Context;
import com.zenlavex.homemate.service.ViCenterService;

public class AppTool {
    public static int getAppVersionCode(Context context) {
        return 0;
    }
    public static String getAppVersionName(Context context) {
        return null;
    }
    public static String getSource(Context context) {
        return null;
    }
    public static void initApp(Context context) {
    }
    public static boolean isAppOnForeground(Context context) {
        return false;
    }
    public static boolean isHeartbeatWhenAppToForeground() {
        return false;
    }
    public static boolean isHomeMateBySource() {
        return false;
    }
    public static boolean isLoginWhenAppToForeground() {
        return false;
    }
    public static boolean isMixPadBySource() {
        return false;
    }
    public static boolean isServiceRunning(Context context, String s1) {
        return false;
    }
    public static boolean isStopService(ViCenterService viCenterService) {
        return false;
    }
}
