/*
 * Persists the UI state of a colour light per device: duty, hue and colour temperature per mode,
 * five-colour slots, raw value strings for RGB and temperature modes with their action variants,
 * the selected position and the theme flag. Every method opens a preferences file named
 * "ViHome_SPF" plus the device id and also prefixes each key with that id, so clear(deviceId) can
 * drop the whole file at once. Setters write with commit and skip on a null context or empty id;
 * getters fall back to 0, 2, "" or false.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

public class ColorfulLightCache {
    private static final String COLOR = "color";
    private static final String LAST_VALUE = "last_value";
    private static final String VALUE2 = "value2";
    private static final String VALUE4 = "value4";
    private static final String DUTY = "duty";
    private static final String HUE = "hue";
    private static final String TEMPERATURE = "temperature";
    private static final String RGB_VALUE = "rgb_value";
    private static final String RGB_ACTION_VALUE = "rgb_action_value";
    private static final String TEMPERATURE_VALUE = "temperature_value";
    private static final String TEMPERATURE_ACTION_VALUE = "temperature_action_value";
    private static final String CURRENT_POSITION = "current_position";
    private static final String THEME_SELECTED = "theme_selected";

    /**
     * The key joins the device id, "duty" and the position as text, e.g. id "d1" and position 3
     * give "d1duty3". getColorfulLightDuty must be passed the same position to read it back.
     */
    public static void setColorfulLightDuty(Context context, String deviceId, int position, int duty) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(deviceId + DUTY + position, duty);
        editor.commit();
    }

    /**
     * Hue is kept per mode: id "d1" with modeType 2 stores under "d1hue2", so changing the hue in
     * one mode leaves the other modes' hues untouched.
     */
    public static void setColorfulLightHue(Context context, String deviceId, int modeType, int hue) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(deviceId + HUE + modeType, hue);
        editor.commit();
    }

    /**
     * Uses the same per-mode scheme as hue, e.g. "d1temperature2". This key is distinct from
     * "d1temperature_value", which the string temperature setters use.
     */
    public static void setColorfulLightTemperature(Context context, String deviceId, int modeType, int temperature) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(deviceId + TEMPERATURE + modeType, temperature);
        editor.commit();
    }

    /**
     * Only a null context returns early. A missing entry also gives 0, so 0 cannot tell an unset
     * duty from a stored zero.
     */
    public static int getColorfulLightDuty(Context context, String deviceId, int position) {
        if (context == null)
            return 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        int duty = sharedPreferences.getInt(deviceId + DUTY + position, 0);
        return duty;
    }

    public static int getColorfulLightHue(Context context, String deviceId, int modeType) {
        if (context == null)
            return 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        int hue = sharedPreferences.getInt(deviceId + HUE + modeType, 0);
        return hue;
    }

    public static int getColorfulLightTemperature(Context context, String deviceId, int modeType) {
        if (context == null)
            return 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        int temperature = sharedPreferences.getInt(deviceId + TEMPERATURE + modeType, 0);
        return temperature;
    }

    /**
     * The key appends colorFlag and then modeType directly, e.g. colorFlag 1 and modeType 0 give
     * "d1color10". The getter has to pass both values in the same order.
     */
    public static void setColorfulLightFiveColor(Context context, String deviceId, int colorFlag, int fiveColor, int modeType) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(deviceId + COLOR + colorFlag + modeType, fiveColor);
        editor.commit();
    }

    /**
     * Returns 0 when no colour has been stored for that flag and mode.
     */
    public static int getColorfulLightFiveColor(Context context, String deviceId, int colorFlag, int modeType) {
        if (context == null)
            return 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        int fiveColor = sharedPreferences.getInt(deviceId + COLOR + colorFlag + modeType, 0);
        return fiveColor;
    }

    /**
     * Stored per mode under the id, "value4" and modeType; the getter below defaults to 0 for
     * unset modes.
     */
    public static void setColorfulLightValue4(Context context, String deviceId, int modeType, int value4) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(deviceId + VALUE4 + modeType, value4);
        editor.commit();
    }

    public static int getColorfulLightValue4(Context context, String deviceId, int modeType) {
        if (context == null)
            return 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        int value4 = sharedPreferences.getInt(deviceId + VALUE4 + modeType, 0);
        return value4;
    }

    /**
     * Logged before the input checks, so calls with a null context or empty id still appear in the
     * log even though nothing is written.
     */
    public static void setColorfulLightValue2(Context context, String deviceId, int value2) {
        MyLogger.sLog().d("deviceId:" + deviceId +"  value2:"+value2);
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(deviceId + VALUE2, value2);
        editor.commit();
    }

    public static int getColorfulLightValue2(Context context, String deviceId) {
        if (context == null)
            return 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        // Unlike the other int getters, the fallback here is 2, so a device with no stored value
        // reports 2 rather than 0.
        int value2 = sharedPreferences.getInt(deviceId + VALUE2, 2);
        return value2;
    }

    public static void setColorfulLightLastValue(Context context, String deviceId, String lastValue) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(deviceId + LAST_VALUE, lastValue);
        editor.commit();
    }

    /**
     * An empty id returns "" without touching storage, the same result as a missing entry.
     */
    public static String getColorfulLightLastValue(Context context, String deviceId) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return "";
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        String lastValue = sharedPreferences.getString(deviceId + LAST_VALUE, "");
        return lastValue;
    }

    /**
     * The plain RGB value is kept apart from the action value. deleteColorfulLightActionCache
     * removes only the action variant and leaves this one in place.
     */
    public static void setColorfulRGBLightValue(Context context, String deviceId, String value) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(deviceId + RGB_VALUE, value);
        editor.commit();
    }

    public static String getColorfulRGBLightValue(Context context, String deviceId) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return "";
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(deviceId + RGB_VALUE, "");
        return value;
    }

    /**
     * Stores the action variant under "rgb_action_value", one of the two keys that
     * deleteColorfulLightActionCache removes.
     */
    public static void setColorfulRGBLightActionValue(Context context, String deviceId, String value) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(deviceId + RGB_ACTION_VALUE, value);
        editor.commit();
    }

    public static String getColorfulRGBLightActionValue(Context context, String deviceId) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return "";
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(deviceId + RGB_ACTION_VALUE, "");
        return value;
    }

    /**
     * Stores the temperature-mode value string. It survives deleteColorfulLightActionCache, which
     * clears only the action keys.
     */
    public static void setColorfulTemperatureLightValue(Context context, String deviceId, String value) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(deviceId + TEMPERATURE_VALUE, value);
        editor.commit();
    }

    public static String getColorfulTemperatureLightValue(Context context, String deviceId) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return "";
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(deviceId + TEMPERATURE_VALUE, "");
        return value;
    }

    /**
     * Removes just the two action strings in one commit. The plain RGB and temperature values and
     * all int settings stay in place.
     */
    public static void deleteColorfulLightActionCache(Context context, String deviceId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(deviceId + TEMPERATURE_ACTION_VALUE);
        editor.remove(deviceId + RGB_ACTION_VALUE);
        editor.commit();
    }

    /**
     * Counterpart of the RGB action setter. Its value is read back by the getter below and cleared
     * by deleteColorfulLightActionCache.
     */
    public static void setColorfulTemperatureLightActionValue(Context context, String deviceId, String value) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(deviceId + TEMPERATURE_ACTION_VALUE, value);
        editor.commit();
    }

    public static String getColorfulTemperatureLightActionValue(Context context, String deviceId) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return "";
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(deviceId + TEMPERATURE_ACTION_VALUE, "");
        return value;
    }

    /**
     * Holds a single position per device, not split by mode; the getter returns 0 when nothing is
     * stored.
     */
    public static void setCurrentPosition(Context context, String deviceId, int position) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(deviceId + CURRENT_POSITION, position);
        editor.commit();
    }

    public static int getCurrentPosition(Context context, String deviceId) {
        if (context == null)
            return 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        int currentPosition = sharedPreferences.getInt(deviceId + CURRENT_POSITION, 0);
        return currentPosition;
    }

    public static void setThemeSelected(Context context, String deviceId, boolean selected) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(deviceId + THEME_SELECTED, selected);
        editor.commit();
    }

    /**
     * Returns false until the theme flag has been set, and also for a null context or empty id.
     */
    public static boolean getThemeSelected(Context context, String deviceId) {
        if (context == null || StringUtil.isEmpty(deviceId))
            return false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
        boolean selected = sharedPreferences.getBoolean(deviceId + THEME_SELECTED, false);
        return selected;
    }


    /**
     * Takes the context from ViHomeApplication instead of a parameter, then clears the device's
     * whole file, including every key above. It uses apply, so the disk write is asynchronous, and
     * any exception is printed and logged instead of propagating.
     */
    public static void clear(String deviceId) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null) return;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF" + deviceId, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }
}
