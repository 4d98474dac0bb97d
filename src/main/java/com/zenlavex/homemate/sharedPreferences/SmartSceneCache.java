/*
 * Records per scene id whether a default scene has been shown, as booleans in the
 * "SmartSceneCacheKey" preference file under the scene id plus "_SmartSceneKey". Reads and writes
 * lock on the interned "ViHome_SPF" literal, the same monitor SceneCache uses. Writes use apply,
 * whose change is visible to the next read right away.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 智能场景相关的缓存
 *
 */
public class SmartSceneCache {

    private static final String TAG = SmartSceneCache.class.getSimpleName();
    private static final String KEY_SMART_SCENE = "SmartSceneCacheKey";

    /**
     * 保存展示的默认场景
     *
     * @param sceneId
     * @param showed
     */
    public static void saveDefaultSceneShow(String sceneId, boolean showed) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            return;
        }
        synchronized ("ViHome_SPF") {
            SharedPreferences sp = context.getSharedPreferences(KEY_SMART_SCENE,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(getKey(sceneId), showed);
            editor.apply();
        }
    }

    /**
     * 获取当前展示的场景
     *
     * @param sceneId
     * @return
     */
    public static boolean isDefaultSceneShowed(String sceneId) {
        // An empty id always reads as not shown, while saving does not check the id.
        if (StringUtil.isEmpty(sceneId)) {
            return false;
        }
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            return false;
        }
        boolean result;
        synchronized ("ViHome_SPF") {
            SharedPreferences sp = context.getSharedPreferences(KEY_SMART_SCENE,
                    Context.MODE_PRIVATE);
            result = sp.getBoolean(getKey(sceneId), false);
        }
        return result;
    }

    private static String getKey(String sceneId) {
        return sceneId + "_SmartSceneKey";
    }


}
