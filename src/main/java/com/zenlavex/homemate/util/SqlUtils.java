/*
 * Builds comma-separated value lists for SQL IN clauses, with strings quoted and ints left bare.
 */
package com.zenlavex.homemate.util;

import java.util.List;

/**
 * 拼SQL的IN列表
 */
public class SqlUtils {

    /**
     * 'a','b'（单引号转义）
     */
    public static String getInSQL(List<String> values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                // Doubling each single quote keeps it inside the literal, so O'Neil becomes
                // 'O''Neil'; a null element becomes ''.
                sb.append('\'').append(value == null ? "" : value.replace("'", "''")).append('\'');
            }
        }
        // A null or empty list gives an empty string.
        return sb.toString();
    }

    public static String getInSQL(String... values) {
        return getInSQL(java.util.Arrays.asList(values));
    }

    /**
     * 1,2,3
     */
    public static String getInSQLByIntArray(int... values) {
        StringBuilder sb = new StringBuilder();
        for (int value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        // No values gives an empty string, and (1, 2, 3) gives 1,2,3.
        return sb.toString();
    }
}
