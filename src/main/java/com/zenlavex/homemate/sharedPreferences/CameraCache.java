/*
 * Stores one boolean per camera, the home-drift flag, through BaseCache under a key built from the
 * device id and "is_home_drift". Cameras with no stored value read as false. Both calls log the
 * device id and the value.
 */
package com.zenlavex.homemate.sharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/*
 * 摄像机离家漂移矫正缓存
 */
public class CameraCache extends BaseCache {

    private static final String IS_HOME_DRIFT = "is_home_drift";

    public static void setCameraHomeDrift(String deviceId, boolean isShow) {
        MyLogger.kLog().d("deviceId:" + deviceId + ",isShow:" + isShow);
        String key = getKey(deviceId, IS_HOME_DRIFT);
        putBoolean(key, isShow);
    }

    public static boolean isCameraHomeDrift(String deviceId) {
        String key = getKey(deviceId, IS_HOME_DRIFT);
        boolean isShow = getBoolean(key, false);
        MyLogger.kLog().d("deviceId:" + deviceId + ",isShow:" + isShow);
        return isShow;
    }
}
