/*
 * A process-wide set of fixed-size executors, one per kind of work, with one submit method per
 * kind. The socket and common submitters also record each returned Future in a list guarded by its
 * own lock. On every submit that list is pruned down to unfinished futures, and its size is logged
 * as a running count. A null task is never queued and yields a null Future, so callers must check
 * the result.
 */
package com.zenlavex.homemate.common.lib;

import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ZenlavexThreadPool {
    /**
     * Created lazily by getInstance; the public constructor still allows separate instances with
     * their own threads.
     */
    private static volatile ZenlavexThreadPool sZenlavexThreadPool;
    /**
     * Each lock guards only its matching future list, so socket and common submissions never block
     * each other.
     */
    private static final Object COMMON_FUTURE_LOCK = new Object();
    private static final Object SOCKET_FUTURE_LOCK = new Object();

    private final ExecutorService mSocketExecutor;
    private final ExecutorService mParseJsonExecutor;
    private final ExecutorService mCommonExecutor;
    private final ExecutorService mDownloadExecutor;
    private final ExecutorService mLogExecutor;
    private final ExecutorService mDebugExecutor;
    private final ExecutorService mRoomDeviceExecutor;
    private final ExecutorService mRoomSecneExecutor;
    /**
     * The field is reassigned on each prune, so it must only be read or replaced while
     * COMMON_FUTURE_LOCK is held.
     */
    private List<Future> mCommonFutures;
    private List<Future> mSocketFutures;


    public static ZenlavexThreadPool getInstance() {
        if (sZenlavexThreadPool == null) {
            synchronized (ZenlavexThreadPool.class) {
                // The second check inside the class lock stops two racing threads from each
                // building a pool.
                if (sZenlavexThreadPool == null) {
                    sZenlavexThreadPool = new ZenlavexThreadPool();
                }
            }
        }
        return sZenlavexThreadPool;
    }

    public ZenlavexThreadPool() {
        // Two socket threads, so at most two socket tasks run at once; later ones queue.
        mSocketExecutor = Executors.newFixedThreadPool(2);
        mParseJsonExecutor = Executors.newFixedThreadPool(1);
        mCommonExecutor = Executors.newFixedThreadPool(4);
        mDownloadExecutor = Executors.newFixedThreadPool(3);
        mLogExecutor = Executors.newFixedThreadPool(1);
        mDebugExecutor = Executors.newFixedThreadPool(1);
        // Each executor has one thread and an unbounded queue, so room device tasks run strictly
        // one at a time in submission order.
        mRoomDeviceExecutor =  new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadPoolExecutor.DiscardOldestPolicy());
        mRoomSecneExecutor =  new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadPoolExecutor.DiscardOldestPolicy());
        mCommonFutures = new ArrayList<>();
        mSocketFutures = new ArrayList<>();
    }

    public Future<?> submitSocketTask(Runnable task) {
        if (task == null) {
            MyLogger.commLog().e("task is null.");
            return null;
        }
        // The task is queued before it is tracked, so it may already have finished by the time the
        // list is pruned.
        Future future = mSocketExecutor.submit(task);
        try {
            synchronized (SOCKET_FUTURE_LOCK) {
                mSocketFutures.add(future);
                // Pruning right after adding keeps the list from growing without bound; the new
                // future survives only if it is still pending.
                mSocketFutures = removeDoneFuture(mSocketFutures);
                int size = mSocketFutures.size();
                MyLogger.kLog().d("Socket线程数：" + size + "," + mSocketFutures);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return future;
    }

    public Future<?> submitJsonTask(Runnable task) {
        if (task == null) {
            MyLogger.commLog().e("task is null.");
            return null;
        }
        return mParseJsonExecutor.submit(task);
    }

    public Future<?> submitTask(Runnable task) {
        if (task == null) {
            MyLogger.commLog().e("task is null.");
            return null;
        }
        Future future = mCommonExecutor.submit(task);
        try {
            synchronized (COMMON_FUTURE_LOCK) {
                mCommonFutures.add(future);
                mCommonFutures = removeDoneFuture(mCommonFutures);
                int size = mCommonFutures.size();
                MyLogger.kLog().d("当前运行的线程数：" + size + "," + mCommonFutures);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return future;
    }

    /**
     * Builds a new list of the pending futures only, skipping nulls, cancelled and done entries;
     * for example, [done, running, null] becomes [running]. The input list is not changed.
     */
    private List<Future> removeDoneFuture(List<Future> futures) {
        List<Future> removeDone = new ArrayList<>();
        try {
            for (Future future : futures) {
                if (future == null) continue;
                if (future.isCancelled() || future.isDone()) {
                    continue;
                }
                removeDone.add(future);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return removeDone;
    }

    public Future<?> submitDownloadTask(Runnable task) {
        if (task == null) {
            MyLogger.commLog().e("task is null.");
            return null;
        }
        return mDownloadExecutor.submit(task);
    }

    /**
     * Unlike the other submitters, a null task is dropped here without any error log.
     */
    public Future<?> submitLogTask(Runnable task) {
        if (task == null) {
            return null;
        }
        return mLogExecutor.submit(task);
    }

    public Future<?> submitDebugTask(Runnable task) {
        if (task == null) {
            return null;
        }
        return mDebugExecutor.submit(task);
    }

    public Future<?> submitRoomDeviceTask(Runnable task){
        if (task == null) {
            MyLogger.commLog().e("task is null.");
            return null;
        }
        return mRoomDeviceExecutor.submit(task);
    }

    public Future<?> submitRoomSceneTask(Runnable task){
        if (task == null) {
            MyLogger.commLog().e("task is null.");
            return null;
        }
        return mRoomSecneExecutor.submit(task);
    }
}
