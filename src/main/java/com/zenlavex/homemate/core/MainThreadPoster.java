package com.zenlavex.homemate.core;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务交给主线程执行
 */
public class MainThreadPoster {
    private static Handler sHandler;

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    public static Object post(Runnable runnable) {
        synchronized (MainThreadPoster.class) {
            if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
                sHandler = new Handler(Looper.getMainLooper());
            }
        }
        return sHandler.post(runnable);
    }
}
