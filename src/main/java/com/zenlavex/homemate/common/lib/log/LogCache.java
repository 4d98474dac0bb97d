package com.zenlavex.homemate.common.lib.log;

public class LogCache {
    public static boolean isCollectionLogAtReleaseVersion() {
        return false;
    }
}
