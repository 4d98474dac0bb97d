/*
 * Measures elapsed milliseconds per tag: startTime stores the current time under the tag in one
 * shared concurrent map, and later reads compute the gap from that entry.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按标签统计耗时：startTime记下开始，getConsumingTime给出到现在的毫秒数
 */
public class TimeConsumingHelper {
    /**
     * An entry stays until a later startTime on the same tag overwrites it; ConcurrentHashMap
     * rejects null tags.
     */
    private static final Map<String, Long> START_TIMES = new ConcurrentHashMap<>();

    public static void startTime(String tag) {
        START_TIMES.put(tag, System.currentTimeMillis());
    }

    public static long getConsumingTime(String tag) {
        Long start = START_TIMES.get(tag);
        // A tag that was never started reports 0 and does not throw.
        return start == null ? 0 : System.currentTimeMillis() - start;
    }

    public static void logConsumingTime(String tag) {
        MyLogger.kLog().d(tag + " cost " + getConsumingTime(tag) + "ms");
    }
}
