/*
 * Saves and reads one panel uid through BaseCache, both methods building the key with
 * BaseCache.getCommonKey from "MIXPAD_UID" so they address the same entry.
 */
package com.zenlavex.homemate.sharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/**
 * 保存毫秒面板相关信息到SP文件中
 */
public class MixPadCache {

    private static final String KEY = "MIXPAD_UID";

    /**
     * 保存毫秒面板的uid
     *
     * @param mixpadUid 面板的uid
     */
    public static void saveMixpadUid(String mixpadUid) {
        MyLogger.kLog().d("Save MixPad uid " + mixpadUid);
        BaseCache.putString(BaseCache.getCommonKey(KEY), mixpadUid);
    }

    /**
     * 获取毫秒面板的uid
     *
     * @return 没有找到则返回空
     */
    public static String getMixpadUid() {
        return BaseCache.getString(BaseCache.getCommonKey(KEY));
    }
}
