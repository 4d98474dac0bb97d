/*
 * Stores one integer count per family in "ViHome_SPF" under the family id followed by
 * "infoPushCount"; saving and reading build that key through the same private helper.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录某个家的资讯推送数量
 */
public class InfoPushCountCache {

    private static final String TAG = InfoPushCountCache.class.getSimpleName();
    private static final String INFOPUSHCOUNT = "infoPushCount";

    /**
     * 保存资讯推送数量
     *
     * @param context
     * @param familyId 家庭id
     * @param infoPushCount 资讯推送数量
     */
    public static void saveInfoPushCount(Context context, String familyId, int infoPushCount) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // familyId is not checked; a null id concatenates to "nullinfoPushCount", one entry shared
        // by all such calls.
        editor.putInt(getKey(familyId), infoPushCount);
        editor.commit();
    }

    /**
     * 获取资讯推送数量
     *
     * @param context
     * @param familyId 家庭id
     * @return
     */
    public static int getInfoPushCount(Context context, String familyId) {
        if (context == null) {
            // 0 comes back both for a null context and for a family whose count was never saved.
            return 0;
        }

        SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);

        int infoPushCount = preferences.getInt(getKey(familyId), 0);
        return infoPushCount;
    }

    private static String getKey(String familyId) {
        return familyId + INFOPUSHCOUNT;
    }
}
