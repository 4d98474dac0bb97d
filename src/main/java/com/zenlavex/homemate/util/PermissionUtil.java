package com.zenlavex.homemate.util;

public class PermissionUtil {
    public static boolean hasPermission(String s0) {
        return false;
    }
}
