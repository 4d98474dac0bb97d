/*
 * Reads a doorbell-enabled flag from the shared preferences of another installed package, reached
 * through a package context. Any failure, such as that package being absent, is logged and leaves
 * the default of true.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;

/**
 * 安全通缓存
 */
public class SOSCache {

    private static final String DOORBELL = "doorbell";
    private static final String DOORBELL_ENABLED = "doorbell_enabled";

    /**
     * 获取智能安全通门铃开启状态
     *
     * @param context
     * @return true：开启门铃 false： 关闭门铃、可对接其他门铃
     */
    public static boolean getDoorbellEnabled(Context context) {
        boolean  doorbellEnabled = true;
        try {
            SharedPreferences sp = context.createPackageContext("com.skyworth.smarthome_tv", Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(DOORBELL,
                    Context.MODE_MULTI_PROCESS + Context.MODE_PRIVATE);
            // true is also the result when the flag was never written.
            doorbellEnabled = sp.getBoolean(DOORBELL_ENABLED, true); // 默认开启
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return doorbellEnabled;
    }

}
