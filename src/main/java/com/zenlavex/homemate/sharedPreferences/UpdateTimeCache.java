/*
 * Keeps one update timestamp per id in the "zenlavex_homemate_updatetime" file, keyed "updateTime_"
 * plus the id. Times are saved in milliseconds, and getUpdateTime returns them in seconds. Entries
 * can be zeroed one at a time, all wiped, or all pushed to a small nonzero floor. getAllFamilyIds
 * recovers the ids by stripping the prefix, so every key in this file must come from getKey.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.data.Conf;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpdateTimeCache {
    public static final String KEY = "zenlavex_homemate_updatetime";

    /**
     * This prefix is 11 characters long, and getAllFamilyIds cuts exactly that many off each key,
     * so the two must stay in step.
     */
    private static final String EDITOR_KEY = "updateTime_";

    private static String getKey(String userId) {
        return EDITOR_KEY + userId;
    }

    /**
     * 保存指定用户的更新时间。
     */
    public static void saveUpdateTime(Context context, String userId, long updateTime) {
        MyLogger.commLog().d(userId + "'s latest time is " + updateTime + "[" + DateUtil.millisecondToDateString(updateTime) + "]");
        // A null id is dropped after logging, and nothing is written.
        if (userId == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putLong(getKey(userId), updateTime);
        editor.commit();
    }

    /**
     * 根据用户Id获取用户对应的时间
     *
     * @param userId
     * @return
     */
    public static long getUpdateTime(Context context, String userId) {
        if (userId == null) {
            return 0;
        }
        // "" and "server" both stand for the current user, whose id comes from UserCache.
        if ("".equals(userId) || "server".equals(userId)) {
            userId = UserCache.getCurrentUserId(context);
        }
        long updateTime = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getLong(getKey(userId), 0);
        long minTime = 0;
        MyLogger.commLog().d("get " + userId + "'s latest time is " + updateTime + "["
                + DateUtil.millisecondToDateString(updateTime) + "]" + ",minTime:" + minTime);
        boolean developMode = Conf.MODE_DEVELOP;

        // Stored milliseconds are cut to whole seconds: 1001 ms gives 1, and an id that was never
        // saved gives 0.
        return updateTime / 1000;
    }


    public static void clearUpdateTimeCache() {
        // Delegates the wipe of this file name to BaseCache.
        BaseCache.clearAll(KEY);
    }

    /**
     * 清除FamilyId对应的UpdateTime。
     *
     * @param userId
     */
    public static void resetUpdateTime(Context context, String userId) {
        if (context != null && userId != null) {
            // Here "" and "server" resolve to the current family id from FamilyManager, whereas
            // getUpdateTime resolves them through UserCache.
            if ("".equals(userId) || "server".equals(userId)) {
                userId = FamilyManager.getCurrentFamilyId();
            }
            String saveKey = userId;
            MyLogger.commLog().e("saveKey:" + saveKey);
            SharedPreferences shared = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            // Writing 0 keeps the key, so the id still appears in getAllFamilyIds and reads back
            // as 0 seconds, the same as an id that was never saved.
            editor.putLong(getKey(saveKey), 0);
            editor.commit();
        }
    }

    public static void resetUpdateTimes(Context context) {
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            // Removes every key, so getAllFamilyIds returns an empty list afterwards.
            editor.clear();
            editor.commit();
        }
    }

    public static void setAllUpdateTimeToMinTime(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
            Map<String, ?> allUserUpdateTimes = sharedPreferences.getAll();
            if (allUserUpdateTimes != null && !allUserUpdateTimes.isEmpty()) {
                for (Map.Entry<String, ?> userTime : allUserUpdateTimes.entrySet()) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Every existing key gets 1001 ms, which getUpdateTime reports as 1 second;
                    // ids with no key stay absent and keep reading 0. Each entry is committed on
                    // its own.
                    editor.putLong(userTime.getKey(), 1001L);
                    editor.commit();
                }
            }
        }
    }

    public static void logAllUpdateTime(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
            Map<String, ?> allUserUpdateTimes = sharedPreferences.getAll();
            MyLogger.commLog().e("showAllUpdateTime()-allUpdateTimes:" + allUserUpdateTimes);
        }
    }

    /**
     * 保存的时候key为EDITOR_KEY + familyId，
     * 这里需要把familyId给获取出来。
     *
     * @param context
     * @return
     */
    public static List<String> getAllFamilyIds(Context context) {
        List<String> allFamilyIds = new ArrayList<String>();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                Map<String, ?> allUserUpdateTimes = sharedPreferences.getAll();
                // Assumes every key was written through getKey; the result holds one id per stored
                // key, in the map's unspecified order.
                for (Map.Entry<String, ?> userTime : allUserUpdateTimes.entrySet()) {
                    //EDITOR_KEY 前缀（updateTime_）被截取掉的
                    String familyId = userTime.getKey().substring(EDITOR_KEY.length());
                    allFamilyIds.add(familyId);
                }
            }
        }
        return allFamilyIds;
    }
}
