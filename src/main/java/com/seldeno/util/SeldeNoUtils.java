/*
 * Each code is an index into a fixed array, so mode 3 gives "fan" and speed 2 gives "middle".
 */
package com.seldeno.util;

/**
 * 空调命令的取值：模式（0制冷 1制热 2自动 3送风 4除湿）和风速（0自动 1低 2中 3高）
 */
public class SeldeNoUtils {
    private static final String[] MODES = {"cool", "heat", "auto", "fan", "dry"};
    private static final String[] WIND_SPEEDS = {"auto", "low", "middle", "high"};

    public static String getModeValue(int mode) {
        // An out-of-range code such as 5 or -1 returns an empty string instead of throwing.
        return mode >= 0 && mode < MODES.length ? MODES[mode] : "";
    }

    public static String getWindSpeedValue(int speed) {
        return speed >= 0 && speed < WIND_SPEEDS.length ? WIND_SPEEDS[speed] : "";
    }
}
