/*
 * Records, per host, the time of the last socket error in the "HomeMate_Socket_Cache" preference
 * file. The save and the read both lock on the "lock" literal and use the application context.
 * saveSocketCurrentTime stamps the current time in milliseconds.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

/**
 * Socket连接缓存
 */

public class SocketCache {

    private static final String SharedPreferencesName = "HomeMate_Socket_Cache";
    private static final String LOCK = "lock";
    /**
     * 保存socket对应主机上一次出错的时间
     *
     * @param host
     * @param socketTime
     */
    public static void saveSocketTime(String host, long socketTime) {
        Context context = ViHomeApplication.getAppContext();
        // A missing context or empty host skips the save; any error while writing is printed and
        // logged rather than thrown.
        if (context == null || StringUtil.isEmpty(host)) {
            return;
        }
        try {
            synchronized (LOCK) {
                SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong(getSocketTimeKey(host), socketTime);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }

    }

    private static String getSocketTimeKey(String host) {
        // E.g. host "h1" gives "SOCKET_TIME_HOST_h1".
        return "SOCKET_TIME_HOST_" + host;
    }

    /**
     * 获取socket对应主机上一次出错的时间
     *
     * @param host
     * @return
     */
    public static long getSocketTime(String host) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(host)) {
            // -1 stands for no recorded error; it is returned for a missing context or host and
            // for a host never saved.
            return -1;
        }
        long key_socket_time;
        synchronized (LOCK) {
            SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName,
                    Context.MODE_PRIVATE);
            key_socket_time = sp.getLong(getSocketTimeKey(host), -1);
        }
        return key_socket_time;
    }

    /**
     * 保存socket当前出错时间
     *
     * @param host
     */
    public static void saveSocketCurrentTime(String host) {
        saveSocketTime(host, System.currentTimeMillis());
    }
}
