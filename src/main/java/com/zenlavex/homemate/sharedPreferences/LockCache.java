/*
 * Keeps per-uid lock data in "ViHome_SPF": an unlock-error counter under uid plus "lock" and a
 * lock start time under uid plus "current_time". getUnLockTimes seeds the counter with 5 on first
 * read, so a lock never recorded reports 5, not 0; a saved time reads back as 0 until written.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 记录对某个门锁的上锁的当前时间作为上锁的起始时间，
 * 和记录对某个门锁的解锁的次数
 */
public class LockCache {
    private static final String LOCK = "lock";
    private static final String CURRENT_TIME = "current_time";

    /**
     * 保存解锁错误的次数
     *  @param context
     * @param uid     对应的门锁的uid或机智盒子的uid
     * @param times   解锁错误的次数
     */
    public static void saveUnLockTimes(Context context, String uid, int times) {
        // A negative count is rejected and the previous value stays.
        if (context == null || StringUtil.isEmpty(uid) || times < 0) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(uid + LOCK, times);
        editor.commit();
    }

    /**
     * 获取解锁错误的次数
     *
     * @param context
     * @param uid     对应的门锁的uid或机智盒子的uid
     * @return 返回解锁错误的次数
     */
    public static int getUnLockTimes(Context context, String uid) {
        if (context == null || StringUtil.isEmpty(uid)) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        // The seed is written on read; after it the key exists, so this read and later ones return
        // the stored count.
        if (!preferences.contains(uid + LOCK)) {
            saveUnLockTimes(context, uid, 5);
        }
        int times = preferences.getInt(uid + LOCK, 0);
        return times;
    }

    /**
     * 保存当前的时间
     *  @param context
     * @param doorLockuid 对应的门锁的uid
     * @param currentTime 当前的时间
     */
    public static void saveLockTime(Context context, String doorLockuid, long currentTime) {
        // A negative time is rejected and the previous time stays.
        if (context == null || StringUtil.isEmpty(doorLockuid) || currentTime < 0) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(doorLockuid + CURRENT_TIME, currentTime);
        editor.commit();
    }

    /**
     * 获取当前的时间
     *
     * @param context
     * @param doorLockuid 对应的门锁的uid
     * @return 当前的时间
     */
    public static long getLockTime(Context context, String doorLockuid) {
        if (context == null || StringUtil.isEmpty(doorLockuid)) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        // 0 when nothing was saved, the same value returned for a null context or empty uid.
        long lockTime = preferences.getLong(doorLockuid + CURRENT_TIME, 0);
        MyLogger.jLog().d("lock time=" + lockTime);
        return lockTime;
    }

}
