package com.zenlavex.searchgateway.util;

public class HLogUtil {
    public static void d(String s0, String s1) {
    }
    public static void e(String s0, String s1) {
    }
    public static void i(String s0, String s1) {
    }
    public static void w(String s0, String s1) {
    }
}
