/*
 * Groups string checks and conversions: blank and "null" tests, null-aware equality, checks for
 * numbers and password length, dotted version comparison, getting and setting bit fields in an
 * int, MAC formatting and hex decoding.
 */
package com.zenlavex.homemate.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        // Text made only of whitespace counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 空或者"null"
     */
    public static boolean isTextNull(String str) {
        // isEmpty runs first, so str.trim() is never reached with null.
        return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isEqual(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equals(s2);
    }

    public static boolean isTextEqual(String s1, String s2) {
        return TextUtils.equals(s1, s2);
    }

    public static String getEmptyString(String str) {
        return str == null ? "" : str;
    }

    public static boolean isNumber(String str) {
        // Accepts an optional minus sign and at most one decimal part, so "-12" and "3.5" pass
        // while "+1", ".5" and "1e3" fail.
        return !isEmpty(str) && str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * 密码6到16位
     */
    public static boolean verifyPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /**
     * version大于等于critialVersion时返回true，版本号按点分段逐段比较
     */
    public static boolean isGreaterThanCritialVersion(String critialVersion, String version) {
        String[] c = critialVersion.split("\\.");
        String[] v = version.split("\\.");
        // Missing or non-numeric segments count as 0, so "1.2" equals "1.2.0" and "1.10" is above
        // "1.9"; the first segment that differs decides, and equal versions return true.
        for (int i = 0; i < Math.max(c.length, v.length); i++) {
            int cv = i < c.length && isNumber(c[i]) ? Integer.parseInt(c[i]) : 0;
            int vv = i < v.length && isNumber(v[i]) ? Integer.parseInt(v[i]) : 0;
            if (vv != cv) {
                return vv > cv;
            }
        }
        return true;
    }

    /**
     * 取value从第start位起的length位
     */
    public static int binary2Int(int value, int start, int length) {
        // Shifts right without sign extension and keeps length low bits; for value 0b110100, start
        // 2 and length 3, this gives 0b101 = 5.
        return (value >>> start) & ((1 << length) - 1);
    }

    /**
     * 把value的第start位起的length位设置为bits
     */
    public static int setBinary2Int(int value, int bits, int start, int length) {
        int mask = ((1 << length) - 1) << start;
        // Clears the field, then ORs in bits shifted to start and masked so that high bits of bits
        // cannot spill over; value 0, bits 7, start 4 and length 2 give 0b110000 = 48.
        return (value & ~mask) | ((bits << start) & mask);
    }

    /**
     * "aabbccddeeff"转为"AA:BB:CC:DD:EE:FF"，已带冒号的原样大写
     */
    public static String convertToMac(String address) {
        if (address == null || address.contains(":")) {
            return address == null ? null : address.toUpperCase(Locale.ENGLISH);
        }
        StringBuilder sb = new StringBuilder();
        // Puts a colon between each pair of characters, so "aabbcc" gives "AA:BB:CC"; an odd
        // trailing character forms its own group.
        for (int i = 0; i < address.length(); i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(address, i, Math.min(i + 2, address.length()));
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }

    public static byte[] hexStringToBytes(String hex) {
        if (isEmpty(hex)) {
            return null;
        }
        hex = hex.toUpperCase(Locale.ENGLISH);
        // An odd last character is dropped, so "ABC" yields the single byte 0xAB; a pair that is
        // not hexadecimal throws NumberFormatException.
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
