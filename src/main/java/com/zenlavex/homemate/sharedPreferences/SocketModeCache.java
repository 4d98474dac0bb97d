/*
 * Keeps, per uid, whether the gateway reaches a socket or switch over the local network (0) or the
 * cloud (1). The value lives in the shared "ViHome_SPF" file under the key built by the parent's
 * getKey. Reads and writes lock on the same interned "ViHome_SPF" literal, and any missing input
 * or absent entry reads as cloud.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.data.GatewaySocketModeCache;

/**
 * 存储网关与插座、开关之间的通讯方式
 */
public class SocketModeCache extends GatewaySocketModeCache {
    /**
     * 获取默认uid对应的属性
     *
     * @param context 上下文
     * @param uid     默认uid
     * @return 获取通讯模式,0 local;1 cloud
     */
    public static int getSocketMode(Context context, String uid) {
        // Cloud is the fallback: it is returned for a null context, for an empty uid, or for a uid
        // that was never saved.
        int mode = 1;
        if (context != null && !StringUtil.isEmpty(uid)) {
            synchronized ("ViHome_SPF") {
                SharedPreferences mSharedPreferences = context.getSharedPreferences(
                        "ViHome_SPF", Context.MODE_PRIVATE);
                mode = mSharedPreferences.getInt(GatewaySocketModeCache.getKey(uid), 1);
            }
        } else {
            MyLogger.commLog().e("context:" + context + ",uid:" + uid + ",mode:" + mode);
        }
        return mode;
    }

    /**
     * 插座是否局域网通讯
     */
    public static boolean isLocal(Context context, String uid) {
        if (context != null && !StringUtil.isEmpty(uid)) {
            int mode = getSocketMode(context, uid);
            // Only a stored 0 counts as local; 1 or any other saved value yields false.
            if (mode == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存通讯模式
     *
     * @param context 上下文
     * @param uid     智能插座UID
     * @param mode    通讯模式，0 局域网通讯，1 使用云平台通讯
     */
    public static void saveSocketMode(Context context, String uid, int mode) {
        // A null context falls back to the application instance, so a save can still happen from
        // code that holds no Context.
        if (context == null) {
            context = ViHomeApplication.getInstance();
        }
        if (context != null && !StringUtil.isEmpty(uid)) {
            MyLogger.commLog().d("Set " + uid + " socketMode to " + mode);
            synchronized ("ViHome_SPF") {
                SharedPreferences mSharedPreferences = context.getSharedPreferences(
                        "ViHome_SPF", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putInt(GatewaySocketModeCache.getKey(uid), mode);
                // apply() updates the in-memory copy at once and writes to disk in the background,
                // so a getSocketMode call right after sees the new mode.
                editor.apply();
            }
        }
    }
}
