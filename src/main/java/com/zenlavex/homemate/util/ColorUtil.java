/*
 * Supplies color-temperature limits as a map keyed by the two constants.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;

import java.util.HashMap;
import java.util.Map;

/**
 * 色温灯可调的色温范围（K）
 */
public class ColorUtil {
    public static final String COLOR_TEMP_LIGHT_MIN_KEY = "color_temp_light_min_key";
    public static final String COLOR_TEMP_LIGHT_MAX_KEY = "color_temp_light_max_key";

    /**
     * Every device gets the same 2700 to 6500 range; the device is not read, and each call returns
     * a new mutable map.
     */
    public static Map<String, Object> getColorTempLightRange(Device device) {
        Map<String, Object> range = new HashMap<>();
        range.put(COLOR_TEMP_LIGHT_MIN_KEY, 2700);
        range.put(COLOR_TEMP_LIGHT_MAX_KEY, 6500);
        return range;
    }
}
