/*
 * Holds region data in "ViHome_SPF": the channel province and city, a per-password upload flag
 * together with the time it was last written, and a country setting. saveUploadFlag always writes
 * the flag and the current time as a pair, and getUploadFlag and getTimeLag create that pair on
 * first use, so getTimeLag measures the age of the last flag write. The channel and country
 * methods fetch the application context themselves.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;

/**
 * 记录用户地区信息
 */
public class LocationCache {
    private static final String PROVINCE = "channel_province";
    private static final String CITY = "channel_city";
    private static final String CURRENTTIME = "currenttime";
    private static final String UPLOAD = "upload";

    /**
     * 24*60*60*1000 24小时的毫秒数
     */
    private static long ONEDAYTIME = 24 * 60 * 60 * 1000;

    /**
     * 保存渠道信息中的地区信息（省/州、市/郡）
     *
     * @param province 省/州
     * @param city     市/郡
     */
    public static void saveChannelLocation(String province, String city) {
        // Without an application context nothing is saved.
        Context context = ViHomeApplication.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Null becomes an empty string, so a later read cannot tell a null save from an empty one.
        if (province == null) {
            province = "";
        }
        if (city == null) {
            city = "";
        }
        editor.putString(PROVINCE, province);
        editor.putString(CITY, city);
        editor.commit();
    }

    /**
     * 获取渠道信息中的地区信息
     *
     * @return [省/州,市/郡] 下标为0表省/州的别名，下标为1表市/郡的别名
     */
    public static String[] getChannelLocation() {
        // Without a context both elements stay null rather than empty strings.
        String[] locations = new String[2];
        Context context = ViHomeApplication.getContext();
        if (context == null) {
            return locations;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        String provinceName = sp.getString(PROVINCE, "");
        String cityName = sp.getString(CITY, "");
        locations[0] = provinceName;
        locations[1] = cityName;
        return locations;
    }

    /**
     * 保存上传状态
     * @param context
     * @param upload
     */
    public static void saveUploadFlag(Context context, boolean upload, String password) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Both keys are prefixed by the password argument, e.g. "p" gives "pupload" and
        // "pcurrenttime"; each flag write also resets the timestamp to now.
        editor.putBoolean(password + UPLOAD, upload);
        editor.putLong(password + CURRENTTIME, System.currentTimeMillis());

        editor.commit();
    }

    /**
     * 获取上传标志
     *
     * @param context
     * @return 之前是否上传过：true(上传过),false(没有上传过)
     */
    public static boolean getUploadFlag(Context context, String password) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        // First call for a prefix seeds false with the current time, so a later getTimeLag counts
        // a day from this first check.
        if (!sp.contains(password + UPLOAD)) {
            saveUploadFlag(context, false, password);
        }
        // These two values are only logged; they do not affect the result.
        long lastTime = sp.getLong(password + CURRENTTIME, 0);//上次的时间
        long currentTime = (System.currentTimeMillis());//当前时间
        MyLogger.commLog().d("getUploadFlag - lastTime = " + lastTime + " currentTime = " + currentTime);
        // False both for a null context and for a prefix seeded just above.
        return sp.getBoolean(password + UPLOAD, false);
    }

    /**
     * 距上次记录的时间是否已满一天
     *
     * @param context
     * @return true：已满一天，false：不足一天
     */
    public static boolean getTimeLag(Context context, String password) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        long lastTime = sp.getLong(password + CURRENTTIME, 0);//上次的时间
        // For a never-recorded prefix this seeds false and now, but lastTime stays 0 for this
        // call, so timeLag equals the whole current time and true is returned; the next call
        // measures from the seeded time.
        if (lastTime == 0) {
            saveUploadFlag(context, false, password);
        }
        long currentTime = (System.currentTimeMillis());//当前时间
        long timeLag = currentTime - lastTime;
        MyLogger.commLog().d("getUploadFlag - lastTime = " + lastTime + " currentTime = " + currentTime
                + " timeLag = " + timeLag + " ONEDAYTIME = " + ONEDAYTIME);
        // Example: last write at 1,000 and now 86,400,999 gives 86,399,999, under a day, so false;
        // at 86,401,000 the lag equals ONEDAYTIME and true is returned.
        if (timeLag < ONEDAYTIME) {
            MyLogger.commLog().d("timelag < ONEDAYTIME");
            return false;
        } else {
            MyLogger.commLog().d("timelag >= ONEDAYTIME");
            return true;
        }
    }

    //以下为区域设置的SP操作

    public static final String SETTING_LOCATION_COUNTRY = "setting_location_country";


    /**
     * Returns defaultValue for a null context as well as for a missing key.
     */
    public static String getStringSharePreference(Context context, String key, String defaultValue) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            String value = preferences.getString(key, defaultValue);
            return value;
        }
        return defaultValue;
    }

    /**
     * A null context skips the write silently.
     */
    public static void setStringSharePreference(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static void setLocationCountry(Context ctx, String country) {
        setStringSharePreference(ctx, SETTING_LOCATION_COUNTRY, country);
    }

    public static String getLocationCountry() {
        // Empty string when no country was set or no application context is available.
        return getStringSharePreference(ViHomeApplication.getContext(), SETTING_LOCATION_COUNTRY, "");
    }
}
