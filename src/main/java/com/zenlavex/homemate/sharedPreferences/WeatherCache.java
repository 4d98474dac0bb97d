/*
 * Saves the chosen city and the last weather readings (code, climate text, high and low
 * temperature) in the shared "ViHome_SPF" file. Each key is prefixed with the device id from
 * PhoneUtil. Every method recomputes that id into the static phonetoken before building its key,
 * so setters and getters on one device meet on the same keys. String setters ignore empty input,
 * so a saved value can be replaced but not blanked. Getters return "" or -1 when nothing is stored
 * or the context is null.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 本地保存城市，方便更新天气。
 */
public class WeatherCache {
    private static final String CASH_CITY = "_city";
    private static final String WEATHER_CODE = "weather_code";
    private static final String SIMPLE_CLIMATE = "simple_climate";
    private static final String HIGHEST_TEMP = "highest_temp";
    private static final String LOWEST_TEMP = "lowest_temp";
    private static final String LOCK = "lock";
    /**
     * Overwritten on every call rather than cached; it only carries the id from the PhoneUtil call
     * to the key built on the next line.
     */
    private static String phonetoken;

    public static void setCity(Context context, String city) {
        if (context != null && !StringUtil.isEmpty(city)) {
            phonetoken = PhoneUtil.getDeviceID(context);
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
            // The key is the device id plus the suffix, so id "abc" stores the city under
            // "abc_city". This suffix has its own underscore, while the other suffixes are joined
            // without one, as in "abcweather_code".
            editor.putString(phonetoken + CASH_CITY, city);
            editor.commit();
        }
    }

    public static String getCity(Context context) {
        if (context == null) {
            return "";
        }
        phonetoken = PhoneUtil.getDeviceID(context);
        return context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).getString(phonetoken
                + CASH_CITY, "");
    }

    public static void setWeatherCode(Context context, int weatherCode) {
        if (context == null) {
            return;
        }
        phonetoken = PhoneUtil.getDeviceID(context);
        SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
        // No value check is made: any int, including -1, is stored as given, so a stored -1 reads
        // back the same as a code never saved.
        editor.putInt(phonetoken + WEATHER_CODE, weatherCode);
        editor.commit();
    }

    public static int getWeatherCode(Context context) {
        if (context == null) {
            // -1 means no code and is returned both for a null context and for a code never saved.
            return -1;
        }
        phonetoken = PhoneUtil.getDeviceID(context);
        return context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).getInt(phonetoken +
                WEATHER_CODE, -1);
    }

    public static void setClimate(Context context, String climate) {
        if (context != null && !StringUtil.isEmpty(climate)) {
            phonetoken = PhoneUtil.getDeviceID(context);
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
            editor.putString(phonetoken + SIMPLE_CLIMATE, climate);
            editor.commit();
        }
    }

    public static String getClimate(Context context) {
        if (context == null) {
            return "";
        }
        phonetoken = PhoneUtil.getDeviceID(context);
        return context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).getString(phonetoken +
                SIMPLE_CLIMATE, "");
    }

    public static void setHighestTemp(Context context, String temp) {
        // High and low temperatures are kept as strings, exactly as passed in.
        if (context != null && !StringUtil.isEmpty(temp)) {
            phonetoken = PhoneUtil.getDeviceID(context);
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
            editor.putString(phonetoken + HIGHEST_TEMP, temp);
            editor.commit();
        }
    }

    public static String getHighestTemp(Context context) {
        if (context == null) {
            return "";
        }
        phonetoken = PhoneUtil.getDeviceID(context);
        return context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).getString(phonetoken +
                HIGHEST_TEMP, "");
    }

    public static void setLowestTemp(Context context, String temp) {
        if (context != null && !StringUtil.isEmpty(temp)) {
            phonetoken = PhoneUtil.getDeviceID(context);
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
            editor.putString(phonetoken + LOWEST_TEMP, temp);
            editor.commit();
        }
    }

    public static String getLowestTemp(Context context) {
        if (context == null) {
            return "";
        }
        phonetoken = PhoneUtil.getDeviceID(context);
        return context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).getString(phonetoken +
                LOWEST_TEMP, "");
    }
}
