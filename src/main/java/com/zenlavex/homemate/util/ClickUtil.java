/*
 * Keeps one process-wide last-accepted time that all callers share.
 */
package com.zenlavex.homemate.util;

/**
 * 防止短时间内重复触发：两次调用间隔小于给定毫秒数时为重复
 */
public class ClickUtil {
    private static long lastTime;

    public static synchronized boolean isFastDoubleClick(int intervalMs) {
        long now = System.currentTimeMillis();
        // A rejected call leaves lastTime as it was, so repeated taps are measured from the last
        // accepted one.
        if (lastTime != 0 && now - lastTime < intervalMs) {
            return true;
        }
        lastTime = now;
        return false;
    }

    public static synchronized void clearTime() {
        lastTime = 0;
    }
}
