/*
 * Stores per-device settings of a distribution box through BaseCache: the chosen data-display
 * items, an overload-record flag and whether devices have been searched for. Every key comes from
 * BaseCache.getKey(deviceId, constant), so each device has its own entries and the three kinds of
 * setting never share a key.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 配电盒数据缓存类
 */
public class DistributionBoxCache extends BaseCache {
    public static final String DISTRIBUTION_DATA_SHOW = "distribution_data_show";//保存用户选择的数据显示
    public static final String DISTRIBUTION_TAG_OVERLOAD = "distribution_tag_overload";//保存过载超标记录标志
    public static final String DISTRIBUTION_FIND_DEVICE = "distribution_find_device";//是否搜索过设备

    /**
     * 设置配电盒数据展示的种类
     *
     * @param deviceId
     * @param json
     */
    public static void setDistributionDataShow(String deviceId, String json) {
        // The string is stored as given. getDistributionDataShow reads it back by splitting on
        // commas, so it must be a comma-separated list of items.
        String key = getKey(deviceId, DISTRIBUTION_DATA_SHOW);
        putString(key, json);
    }

    /**
     * 获取配电盒当前显示
     *
     * @param deviceId
     * @return
     */
    public static List<String> getDistributionDataShow(String deviceId) {
        String key = getKey(deviceId, DISTRIBUTION_DATA_SHOW);
        String display = getString(key, null);
        List<String> mDisplayList = new ArrayList<>();
        // A missing or empty value gives an empty, mutable list; otherwise "a,b" gives ["a", "b"].
        // String.split drops trailing empty strings, so "a,b," also gives two items.
        if (!TextUtils.isEmpty(display)) {
            Collections.addAll(mDisplayList, display.split(","));
        }
        return mDisplayList;
    }

    /**
     * 设置过载超标记录
     *
     * @param deviceId
     * @param tag
     */
    public static void setOverLoadTag(String deviceId, int tag) {
        String key = getKey(deviceId, DISTRIBUTION_TAG_OVERLOAD);
        putInt(key, tag);
    }

    /**
     * 获取过载超标记录标志
     *
     * @param deviceId
     * @return
     */
    public static int getOverLoadTag(String deviceId) {
        String key = getKey(deviceId, DISTRIBUTION_TAG_OVERLOAD);
        return getInt(key);
    }

    /**
     * The flag can only be set to true here; nothing in this class resets it.
     */
    public static void setFindDevice(String deviceId) {
        String key = getKey(deviceId, DISTRIBUTION_FIND_DEVICE);
        putBoolean(key, true);
    }

    public static boolean isFindDevice(String deviceId) {
        String key = getKey(deviceId, DISTRIBUTION_FIND_DEVICE);
        return getBoolean(key, false);
    }
}
