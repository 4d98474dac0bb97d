/*
 * Records the last known network state and whether wifi was switched off by hand, as two booleans
 * in BaseCache under raw keys. The network state is written only through two public savers, error
 * storing false and normal storing true, and isNetworkNormalLastTime reads it back.
 */
package com.zenlavex.homemate.sharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/**
 * desp:用于存储网络状态
 */
public class NetworkCache {
    private static final String KEY_NETWORK_STATUS = "networkStatus";
    public static final String KEY_MANUAL_CLOSE_WIFI = "manualWifi";

    /**
     * Private so callers can record only the two named states through the savers below.
     */
    private static void saveNetworkStatus(boolean status) {
        BaseCache.putBoolean(KEY_NETWORK_STATUS, status);
    }

    /**
     * 网络监听失败的处理（断网），存储断网的状态
     */
    public static void saveNetworkErrorStatus() {
        MyLogger.kLog().d();
        saveNetworkStatus(false);
    }

    /**
     * 存储网络正常的状态
     */
    public static void saveServerSocketNormalStatus() {
        MyLogger.kLog().d();
        saveNetworkStatus(true);
    }

    /**
     * 获取上一次记录的网络状态
     *
     * @return
     */
    public static boolean isNetworkNormalLastTime() {
        return BaseCache.getBoolean(KEY_NETWORK_STATUS);
    }

    /**
     * 保存用户是否手动操作关闭WIFI
     *
     * @param status
     */
    public static void saveManualWifiStatus(boolean status) {
        BaseCache.putBoolean(KEY_MANUAL_CLOSE_WIFI, status);
    }

    /**
     * 获取用户是否手动操作关闭WIFI
     *
     * @return
     */
    public static boolean isManuCloseWifi() {
        return BaseCache.getBoolean(KEY_MANUAL_CLOSE_WIFI);
    }
}
