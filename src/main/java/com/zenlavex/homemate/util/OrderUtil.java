package com.zenlavex.homemate.util;

public class OrderUtil {
    public static boolean isIrOrder(String s0) {
        return false;
    }
    public static boolean isSceneOrder(String s0) {
        return false;
    }
}
