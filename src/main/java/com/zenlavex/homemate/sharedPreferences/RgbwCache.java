/*
 * Stores a per-light on/off time, on/off switch, delay time, delay switch and RGB display flag
 * through the static helpers of BaseCache. Each setting key is built by BaseCache.getKey from the
 * caller's key and a fixed suffix, so one caller key addresses all five settings.
 */
package com.zenlavex.homemate.sharedPreferences;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

public class RgbwCache extends BaseCache {

    private static final String LIGHT_ON_OFF_TIME = "light_on_off_time";
    private static final String LIGHT_ON_OFF = "light_on_off";
    private static final String LIGHT_DELAY_TIME = "light_delay_time";
    private static final String LIGHT_DELAY = "light_delay";
    private static final String IS_RGB_DISPLAY = "is_rgb_display";


    /**
     * Returned by getOnOffTime when nothing has been stored for the key; LIGHT_DELAY_TIME_DEFAULT
     * plays the same role for getDalayTime.
     */
    private static final int LIGHT_ON_OFF_TIME_DEFAULT = 5;
    private static final int LIGHT_DELAY_TIME_DEFAULT = 5;

    public static void setOnOffTime(String key, int value) {
        putInt(getKey(key, LIGHT_ON_OFF_TIME), value);
    }

    public static int getOnOffTime(String key) {
        return getInt(getKey(key, LIGHT_ON_OFF_TIME), LIGHT_ON_OFF_TIME_DEFAULT);
    }

    public static void setOnOff(String key, boolean value) {
        putBoolean(getKey(key, LIGHT_ON_OFF), value);
    }

    public static boolean getOnOff(String key) {
        return getBoolean(getKey(key, LIGHT_ON_OFF), false);
    }

    public static void setDalayTime(String key, int value) {
        putInt(getKey(key, LIGHT_DELAY_TIME), value);
    }

    public static int getDalayTime(String key) {
        return getInt(getKey(key, LIGHT_DELAY_TIME), LIGHT_DELAY_TIME_DEFAULT);
    }

    public static void setDalay(String key, boolean value) {
        putBoolean(getKey(key, LIGHT_DELAY), value);
    }

    public static boolean getDalay(String key) {
        return getBoolean(getKey(key, LIGHT_DELAY), false);
    }

    /**
     * Passes on the boolean result of BaseCache.putBoolean, unlike the other setters, which
     * discard it.
     */
    public static boolean setRgbDisplay(String key, boolean value) {
        return putBoolean(getKey(key, IS_RGB_DISPLAY), value);
    }

    public static boolean isRgbDisplay(String key) {
        // Defaults to true, so a light shows as RGB until false is saved for it, while the two
        // switches default to false.
        return getBoolean(getKey(key, IS_RGB_DISPLAY), true);
    }
}
