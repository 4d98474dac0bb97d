/*
 * Answers whether any network is connected by delegating to NetUtil.isNetworkEnable.
 */
package com.zenlavex.homemate.util;

import android.content.Context;

/**
 * 网络是否可用
 */
public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetworkEnable(context);
    }
}
