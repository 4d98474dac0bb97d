package com.zenlavex.homemate.util;

public class ConverterUtils {
    public static boolean toBoolean(String s0, boolean b1) {
        return false;
    }
    public static int toInt(String s0) {
        return 0;
    }
    public static long toLong(String s0, int i1) {
        return 0;
    }
    public static long toLong(String s0, long l1) {
        return 0;
    }
}
