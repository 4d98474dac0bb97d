package com.zenlavex.homemate.util;

public class TimeConsumingHelper {
    public static Object getConsumingTime(String s0) {
        return null;
    }
    public static void logConsumingTime(String s0) {
    }
    public static void startTime(String s0) {
    }
}
