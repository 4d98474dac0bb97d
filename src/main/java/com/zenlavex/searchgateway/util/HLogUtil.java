/*
 * Hands tag and message straight to android.util.Log at debug, info, warning or error level, with
 * no filtering or formatting of its own.
 */
package com.zenlavex.searchgateway.util;

import android.util.Log;

/**
 * 搜索网关模块的日志
 */
public class HLogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
