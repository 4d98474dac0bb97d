/*
 * Makes six-digit random codes from one shared SecureRandom.
 */
package com.zenlavex.homemate.util;

import java.security.SecureRandom;

/**
 * 请求签名用的随机码（6位数字）
 */
public class BaseUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getCode() {
        // nextInt(900000) yields 0 to 899999, so codes run from 100000 to 999999 and never start
        // with zero.
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }
}
