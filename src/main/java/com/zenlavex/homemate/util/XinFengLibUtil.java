package com.zenlavex.homemate.util;

public class XinFengLibUtil {
    public static int getAlarmTime(int i0) {
        return 0;
    }
    public static int getCycleMode(int i0) {
        return 0;
    }
    public static int getFilterStatus(int i0) {
        return 0;
    }
    public static int getHumidifyingMode(int i0) {
        return 0;
    }
    public static int getWindLevel(int i0) {
        return 0;
    }
}
