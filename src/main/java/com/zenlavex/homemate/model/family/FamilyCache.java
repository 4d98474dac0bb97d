package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;

/**
 * 当前用户所在的家庭id（按userId缓存）
 */
public class FamilyCache extends BaseCache {
    private static final String CURRENT_FAMILY_ID = "_currentFamilyId";

    public static String getCurrentFamilyId() {
        return getString(UserCache.getCurrentUserId(null) + CURRENT_FAMILY_ID);
    }

    public static void saveCurrentFamilyId(String familyId) {
        putString(UserCache.getCurrentUserId(null) + CURRENT_FAMILY_ID, familyId);
    }
}
