package com.zenlavex.homemate.core;

public class MainThreadPoster {
    public static boolean isMainThread() {
        return false;
    }
    public static Object post(Runnable runnable) {
        return null;
    }
}
