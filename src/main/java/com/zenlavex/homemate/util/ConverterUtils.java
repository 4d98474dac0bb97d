/*
 * Parses strings into int, long and boolean, returning 0 or a caller-given default instead of
 * throwing when the text is null or malformed.
 */
package com.zenlavex.homemate.util;

/**
 * 字符串转数值，转不了时用默认值
 */
public class ConverterUtils {

    public static int toInt(String value) {
        try {
            // trim() lets " 42 " parse as 42; null input, text such as "4x" or an out-of-range
            // value like "9999999999" lands in the catch and gives 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean toBoolean(String value, boolean defaultValue) {
        // Only the exact strings "1" and "0" count as numeric forms, while "true" and "false"
        // ignore case; null or anything else, such as "yes", falls through to defaultValue.
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return defaultValue;
    }
}
