package com.zenlavex.homemate.util;

public class ClickUtil {
    public static void clearTime() {
    }
    public static boolean isFastDoubleClick(int i0) {
        return false;
    }
}
