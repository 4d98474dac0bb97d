/*
 * Tracks whether the default scenes have been sorted, as one boolean per family in a preference
 * file of its own. Reading first moves an old flag shared by all families onto the current family
 * and deletes it, so the migration runs at most once.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.model.family.FamilyManager;

/**
 * 场景相关的缓存
 *
 */
public class SceneCache {

    private static final String DEFAULT_SCENE_ALREADY_SORT = "default_scene_alread_sort";
    private static final String SORT_STATE = "sort_state";

    public static boolean defaultSceneAlreadSort() {
        Context context = ViHomeApplication.getContext();
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_SCENE_ALREADY_SORT,
                Context.MODE_PRIVATE);
        // Locks on the interned "ViHome_SPF" literal, the same monitor SmartSceneCache uses, so
        // the check, migrate and remove steps do not interleave with another caller doing the
        // same.
        synchronized ("ViHome_SPF") {
            if (sp.contains(SORT_STATE)) {
                //旧的排序状态迁移为按家庭区分的状态，然后删除旧的状态
                boolean sort = sp.getBoolean(SORT_STATE, false);
                if (sort) {
                    setDefaultSceneAlreadSort();//新的状态是按家庭区分的
                }
                SharedPreferences.Editor editor = sp.edit();
                editor.remove(SORT_STATE);
                // apply updates the in-memory map at once, so the read below already sees the new
                // family key and the removal before the disk write ends.
                editor.apply();
            }
            // The key is SORT_STATE followed by the family id, e.g. "sort_statef1"; false when
            // unset.
            return sp.getBoolean(SORT_STATE + FamilyManager.getCurrentFamilyId(), false);
        }
    }

    public static void setDefaultSceneAlreadSort() {
        setDefaultSceneAlreadSort(FamilyManager.getCurrentFamilyId(), true);
    }

    public static void setDefaultSceneAlreadSort(String familyId, boolean sort) {
        Context context = ViHomeApplication.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_SCENE_ALREADY_SORT,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SORT_STATE + familyId, sort);
        editor.apply();
    }
}
