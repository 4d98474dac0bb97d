/*
 * Keeps the current family id under one key through BaseCache's static string helpers, so saving,
 * reading and clearing all act on the same entry.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/**
 * 当前所在的家庭
 */
public class FamilyCache extends BaseCache {
    private static final String KEY_CURRENT_FAMILY_ID = "current_family_id";

    public static void saveCurrentFamilyId(String familyId) {
        putString(KEY_CURRENT_FAMILY_ID, familyId);
    }

    public static String getCurrentFamilyId() {
        return getString(KEY_CURRENT_FAMILY_ID);
    }

    public static void clearCurrentFamilyId() {
        remove(KEY_CURRENT_FAMILY_ID);
    }
}
