/*
 * Reads the cached data-center id and checks it against three values; neither method reads its
 * Context argument.
 */
package com.zenlavex.homemate.util;

import android.content.Context;

import com.zenlavex.homemate.sharedPreferences.HomeMateCache;

/**
 * 当前账号所在的数据中心（IDC）：1、901、902为中国大陆
 */
public class AccountUtils {

    public static int getCurrentUserIDC(Context context) {
        return HomeMateCache.getIdc();
    }

    /**
     * 账号在中国大陆的数据中心，推送走国内通道
     */
    public static boolean isUseCNLanServer(Context context) {
        int idc = getCurrentUserIDC(context);
        return idc == 1 || idc == 901 || idc == 902;
    }
}
