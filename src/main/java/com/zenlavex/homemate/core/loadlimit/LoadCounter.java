/*
 * Counts how many times each user or device id has been loaded and keeps a separate set of ids
 * marked as loaded, both held by one shared instance. Callers can check isMaxLoad or wouldReachMax
 * before a load, call incrementLoad after it and call resetLoad to start an id over; the limit in
 * both checks is 3. The count map and the loaded set are independent, so clearing one never
 * touches the other.
 */
package com.zenlavex.homemate.core.loadlimit;

import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Load counter.
 * 加载次数计数器
 */

public class LoadCounter {
    /**
     * 记录设备加载次数，record load counts
     */
    private ConcurrentHashMap<Long, Integer> loadCounts = new ConcurrentHashMap<>();
    /**
     * 已加载过的用户或设备uid集合，loaded user or device list
     */
    private CopyOnWriteArraySet<Long> loadedIds = new CopyOnWriteArraySet<>();

    /**
     * Lazy holder: INSTANCE is created on the first getInstance call, when the JVM initializes
     * this nested class.
     */
    private static class SingletonHolder {
        static LoadCounter INSTANCE = new LoadCounter();
    }

    public static LoadCounter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * increase load count,增加load次数
     *
     * @param uid user uid or device id
     */
    public void incrementLoad(long uid) {
        // Read and write happen under the same monitor as getLoadCount, so two concurrent
        // increments of one id both count instead of one overwriting the other.
        synchronized (this) {
            int loadCount = getLoadCount(uid) + 1;
            loadCounts.put(uid, loadCount);
        }
    }

    /**
     * record loaded uid.
     *
     * @param uid uid
     */
    public void addLoaded(long uid) {
        loadedIds.add(uid);
    }

    /**
     * 重新置0，clean count
     *
     * @param uid specialize reset load count
     */
    public synchronized void resetLoad(long uid) {
        loadCounts.remove(uid);
    }

    /**
     * 增加次数后是否正好达到最大加载次数
     *
     * @param uid 用户id或设备uid
     * @return 增加一次后是否正好达到最大load次数
     */
    public boolean wouldReachMax(long uid) {
        // True only when the stored count is exactly 2: count 2 gives 3 == 3, while a count of 3,
        // already at the limit, gives false.
        boolean isMax = getLoadCount(uid) + 1 == 3;
        return isMax;
    }

    /**
     * 获取目前的加载次数是否已经到达最大值
     *
     * @param uid userUid or deviceId
     * @return isMaxLoad
     */
    public boolean isMaxLoad(long uid) {
        int loadCount = getLoadCount(uid);
        // Counts above 3 also report true, since the check is >= rather than ==.
        boolean isMaxLoad = loadCount >= 3;
        if (isMaxLoad) {
            MyLogger.commLog().e("isMaxLoad()-" + uid + " has been loaded " + loadCount + " counts");
        }
        return isMaxLoad;
    }

    /**
     * 从已加载的uid集合中移除
     *
     * @param uid userUid or deviceId
     */
    public void removeLoaded(long uid) {
        loadedIds.remove(uid);
    }

    /**
     * 清空加载过的uid集合
     */
    public void clearLoaded() {
        loadedIds.clear();
    }

    /**
     * Returns the field itself, so changes made through it change this counter's set.
     */
    public CopyOnWriteArraySet<Long> getLoadedIds() {
        return loadedIds;
    }

    /**
     * return the load counts.
     *
     * @param uid user uid or device id
     * @return 加载次数
     */
    public int getLoadCount(long uid) {
        synchronized (this) {
            // An id never incremented, or removed by resetLoad or clearCounts, reads as 0.
            if (loadCounts.containsKey(uid)) {
                Integer count = loadCounts.get(uid);
                return count != null ? count : 0;
            } else {
                return 0;
            }
        }
    }

    public synchronized void clearCounts() {
        loadCounts.clear();
    }

}
