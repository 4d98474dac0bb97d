package com.zenlavex.homemate.util;

import java.util.List;

public class SqlUtils {
    public static String getInSQL(List<String> list) {
        return null;
    }
    public static String getInSQL(String s0, String s1, String s2) {
        return null;
    }
    public static Object getInSQLByIntArray(int i0) {
        return null;
    }
    public static Object getInSQLByIntArray(int i0, int i1) {
        return null;
    }
}
