/*
 * Runs a Runnable on the main thread, using a Handler bound to the main Looper when the class
 * loads.
 */
package com.zenlavex.homemate.core;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务放到主线程执行
 */
public class MainThreadPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        // On the main thread the runnable runs at once, before post returns; from any other thread
        // it is queued and runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
