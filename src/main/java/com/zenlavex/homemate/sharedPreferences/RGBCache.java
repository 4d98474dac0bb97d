/*
 * Keeps per-device settings for color lights in the "ViHome_SPF" preference file: a color string
 * per uid and slot number, a per-uid flag saying whether a differing color was ever shown, and off
 * and on delay times keyed by a pair of device ids. The color methods take a Context from the
 * caller, while the delay methods fetch the application context themselves. Every writer commits
 * synchronously and skips silently when the context or an id is missing. Every reader falls back
 * to an empty string, false or 0.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

/**
 * Rgb灯相关Cache
 */
public class RGBCache {

    private static final String TAG = "RGBCache";
    private static final String COLOR = "color";
    private static final String OFF_DELAY_TIME = "OFF_DELAY_TIME";//关灯延时时间
    private static final String LEVEL_DELAY_TIME = "LEVEL_DELAY_TIME";//开灯延时时间


    /**
     * 设置显色数据的值
     *  @param context
     * @param uid
     * @param keys
     */
    @SuppressWarnings("unused")
    public static void setRGBFiveColor(Context context, String uid, int keys, String color) {
        // Writes are dropped for a missing uid, so no color key starts with an empty id; the
        // matching read does not check uid.
        if (context == null || StringUtil.isEmpty(uid)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The key is uid, then "color", then the slot number, e.g. uid "u1" and keys 2 give
        // "u1color2"; commit blocks until the value is written.
        editor.putString(uid + COLOR + keys, color);
        editor.commit();
    }

    /**
     * 获取显色数据的值
     *
     * @param context
     * @param uid
     * @return
     */
    public static String getRGBFiveColor(Context context, String uid, int keys) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        // An empty string comes back both when nothing was saved and when the context is missing,
        // so callers cannot tell the two apart.
        return sp.getString(uid + COLOR + keys, "");
    }

    /**
     * 获得是否有过不同的显色，true代表有过，false反之
     * @param context
     * @param uid
     * @return
     */
    public static boolean getRgbIsShow(Context context, String uid) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        // The flag lives at uid plus "color" with no number, e.g. "u1color", so it never clashes
        // with the slot keys, which always end in the digits of keys.
        return sp.getBoolean(uid + COLOR, false);
    }

    /**
     * 存储是否有过不同的显色，true代表有过
     * @param context
     * @param uid
     * @param isShow
     */
    public static void setRgbIsShow(Context context, String uid, boolean isShow) {
        if (context == null || StringUtil.isEmpty(uid)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(uid + COLOR, isShow);
        editor.commit();
    }

    /**
     * Builds the off-delay key by plain concatenation with no separator, e.g. "m1" and "d1" give
     * "OFF_DELAY_TIMEm1d1".
     */
    private static String getOffDelayTimekey(String mDeviceId, String deviceID) {
        return OFF_DELAY_TIME + mDeviceId + deviceID;
    }

    /**
     * 获取关灯延时时间
     *
     * @param mDeviceId
     * @param deviceID
     * @return
     */
    public static int getOffDelayTime(String mDeviceId, String deviceID) {
        Context context = ViHomeApplication.getAppContext();
        // Both ids must be non-empty; otherwise 0 is returned, the same value an unsaved pair
        // gives.
        if (context == null || StringUtil.isEmpty(mDeviceId) || StringUtil.isEmpty(deviceID)) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        return sp.getInt(getOffDelayTimekey(mDeviceId, deviceID), 0);
    }

    /**
     * 保存关灯延时时间
     *
     * @param mDeviceId
     * @param deviceID
     * @param time
     */
    public static void saveOffDelayTime(String mDeviceId, String deviceID, int time) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(mDeviceId) || StringUtil.isEmpty(deviceID)) {
            return;
        }
        // Any exception while writing is printed and logged, never thrown, so callers get no
        // signal that the save failed.
        try {
            SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(getOffDelayTimekey(mDeviceId, deviceID), time);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }

    /**
     * Same layout as the off-delay key but with its own prefix, so on and off delays for one
     * device pair are stored apart.
     */
    private static String getLevelDelayTimekey(String mDeviceId, String deviceID) {
        return LEVEL_DELAY_TIME + mDeviceId + deviceID;
    }

    /**
     * 获取开灯延时时间
     *
     * @param mDeviceId
     * @param deviceID
     * @return
     */
    public static int getLevelDelayTime(String mDeviceId, String deviceID) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(mDeviceId) || StringUtil.isEmpty(deviceID)) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        // Returns 0 when nothing was saved for this pair.
        return sp.getInt(getLevelDelayTimekey(mDeviceId, deviceID), 0);
    }

    /**
     * 保存开灯延时时间
     *
     * @param mDeviceId
     * @param deviceID
     * @param time
     */
    public static void saveLevelDelayTime(String mDeviceId, String deviceID, int time) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(mDeviceId) || StringUtil.isEmpty(deviceID)) {
            return;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(getLevelDelayTimekey(mDeviceId, deviceID), time);
            // Synchronous commit, inside the same catch-and-log guard as the off-delay save.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }

}
