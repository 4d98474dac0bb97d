/*
 * Persists one boolean flag through BaseCache; the value is false until
 * setCollectionLogAtReleaseVersion stores another.
 */
package com.zenlavex.homemate.common.lib.log;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/**
 * 正式版是否也收集日志（默认不收集）
 */
public class LogCache extends BaseCache {
    private static final String KEY_COLLECT_LOG = "collect_log_at_release";

    public static void setCollectionLogAtReleaseVersion(boolean collect) {
        putBoolean(KEY_COLLECT_LOG, collect);
    }

    public static boolean isCollectionLogAtReleaseVersion() {
        return getBoolean(KEY_COLLECT_LOG, false);
    }
}
