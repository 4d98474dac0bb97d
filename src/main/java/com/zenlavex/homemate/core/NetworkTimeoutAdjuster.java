/*
 * Lengthens a socket timeout to suit the current network type. NetUtil.judgeNet supplies a type
 * code: codes 2 and 5 add 1000 ms, code 4 adds 3000 ms, and any other code leaves the value
 * unchanged.
 */
package com.zenlavex.homemate.core;

import android.content.Context;

import com.zenlavex.homemate.util.NetUtil;

/**
 * 网络请求超时数调整，根据网络类型适当加大超时数。
 *
 */
public class NetworkTimeoutAdjuster {

    /**
     * 动态调整不同网络类型下的socket超时数
     *
     * @param context   the context.
     * @param timeoutMs 设置的socket超时数
     * @return 根据不同网络类型对应的socket超时数
     */
    public static int adjustTimeout(Context context, int timeoutMs) {
        // A null context returns the given timeout unchanged.
        if (context != null) {
            int netType = NetUtil.judgeNet(context);
            switch (netType) {
                case 2:
                    timeoutMs += 1000;
                    break;
                case 5:
                    timeoutMs += 1000;
                    break;
                case 4:
                    // For example, 5000 ms on type 4 becomes 8000 ms, and on type 2 it becomes
                    // 6000 ms.
                    timeoutMs += 3000;
                    break;
            }
        }
        return timeoutMs;
    }
}
