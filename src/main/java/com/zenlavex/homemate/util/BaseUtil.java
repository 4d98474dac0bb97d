package com.zenlavex.homemate.util;

public class BaseUtil {
    public static String getCode() {
        return null;
    }
}
