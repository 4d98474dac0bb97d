/*
 * Tracks which widget kinds have been added, as four boolean flags stored through BaseCache under
 * keys from getCommonKey. It also remembers the device picked for each widget in the shared
 * "ViHome_SPF" file. The flags are read and written in get/set pairs per widget kind, and the
 * picked device is keyed by an int id the caller supplies.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.util.StringUtil;

public class WidgetCache extends BaseCache {

    private static final String DEVICE_WIDGET_ADDED = "device_widget_added";
    private static final String SCENE_WIDGET_ADDED = "scene_widget_added";
    private static final String SECURITY_WIDGET_ADDED = "security_widget_added";
    private static final String SINGLE_DEVICE_WIDGET_ADDED = "single_device_widget_added";
    private static final String SELECTED_DEVICE_ID = "selected_device_id";

    public static boolean getDeviceWidgetFlag() {
        return getBoolean(getCommonKey(DEVICE_WIDGET_ADDED));
    }

    public static void setDeviceWidgetFlag(boolean isAdded) {
        putBoolean(getCommonKey(DEVICE_WIDGET_ADDED), isAdded);
    }

    public static boolean getSingleDeviceWidgetFlag() {
        return getBoolean(getCommonKey(SINGLE_DEVICE_WIDGET_ADDED));
    }

    public static void setSingleDeviceWidgetFlag(boolean isAdded) {
        putBoolean(getCommonKey(SINGLE_DEVICE_WIDGET_ADDED), isAdded);
    }

    public static boolean getSceneWidgetFlag() {
        return getBoolean(getCommonKey(SCENE_WIDGET_ADDED));
    }

    public static void setSceneWidgetFlag(boolean isAdded) {
        putBoolean(getCommonKey(SCENE_WIDGET_ADDED), isAdded);
    }

    public static boolean getSecurityWidgetFlag() {
        return getBoolean(getCommonKey(SECURITY_WIDGET_ADDED));
    }

    public static void setSecurityWidgetFlag(boolean isAdded) {
        putBoolean(getCommonKey(SECURITY_WIDGET_ADDED), isAdded);
    }

    public static void setDeviceId(Context context, String deviceId, int id) {
        // An empty device id is ignored, so an entry can be replaced but not cleared through this
        // method.
        if (context == null || StringUtil.isEmpty(deviceId)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
        // The key is the prefix plus the id, so id 7 stores under "selected_device_id7" and each
        // id keeps its own device.
        editor.putString(SELECTED_DEVICE_ID + id, deviceId);
        editor.commit();
    }

    public static String getDeviceId(Context context, int id) {
        if (context == null) {
            return "";
        }
        // Returns "" when no device was picked for this id or when the context is null.
        return context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE)
                .getString(SELECTED_DEVICE_ID + id, "");
    }

}
