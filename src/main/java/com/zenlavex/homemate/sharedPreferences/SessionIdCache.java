/*
 * Keeps session ids in the "ViHome_SPF" preference file: one for the server under a fixed key and
 * one per gateway under "sessionId_" plus the gateway id, both written with a synchronous commit.
 * The readers accept a null context and fall back to the application context, returning null when
 * neither is available or no id is stored. A separate session id saved when leaving the app goes
 * through the string helpers of BaseCache.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/**
 * sessionId相关的缓存
 * @see BaseCache
 */
public class SessionIdCache {

    private static final String SERVER_SESSIONID = "OSessionId";
    private static final String KEY_EXIT_SESSION_ID = "exitSessionId";

    /**
     * 保存服务器的sessionId
     *
     * @param sessionId 服务器返回的sessionId
     */
    public static void saveServerSessionId(String sessionId) {
        MyLogger.commLog().d("saveServerSessionId()");
        Context context = ViHomeApplication.getAppContext();
        // Without a context the save is skipped and only an error is logged.
        if (context == null) {
            MyLogger.commLog().e("saveServerSessionId()-context is null.");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null sessionId is passed on as given; for SharedPreferences, putting a null String
        // acts like removing the key.
        editor.putString(SERVER_SESSIONID, sessionId);
        editor.commit();
    }

    /**
     * 获取服务器的sessionId
     *
     * @param context
     * @return
     */
    public static String getServerSessionId(Context context) {
        // A null argument is replaced by the application context, so callers without a Context can
        // still read.
        if (context == null)
            context = ViHomeApplication.getAppContext();
        if (context == null) {
            MyLogger.commLog().e("context is null.");
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        return sp.getString(SERVER_SESSIONID, null);
    }

    /**
     * 获取网关的sessionId
     *
     * @param context
     * @param gatewayId
     * @return
     */
    public static String getGatewaySessionId(Context context, String gatewayId) {
        if (context == null)
            context = ViHomeApplication.getAppContext();
        if (context == null) {
            MyLogger.commLog().e("saveServerSessionId()-context is null.");
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        // Returns null when this gateway has no stored id.
        return sp.getString(getKey(gatewayId), null);
    }

    /**
     * 保存网关的sessionId
     *
     * @param gatewayId
     * @param sessionId
     */
    public static void saveGatewaySessionId(String gatewayId, String sessionId) {
        MyLogger.commLog().d("saveGatewaySessionId()");
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            MyLogger.commLog().e("saveGatewaySessionId()-context is null.");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(getKey(gatewayId), sessionId);
        editor.commit();
    }

    private static String getKey(String deviceId) {
        // E.g. gateway "g1" maps to "sessionId_g1"; the server id uses the fixed "OSessionId" key,
        // so the two never collide.
        return "sessionId_" + deviceId;
    }

    public static String getExitAppSessionId() {
        return BaseCache.getString(KEY_EXIT_SESSION_ID);
    }

    public static void saveExitAppSessionId(String sessionId) {
        // Empty or null ids are ignored, so a value saved earlier stays in place.
        if (!TextUtils.isEmpty(sessionId)) {
            BaseCache.putString(KEY_EXIT_SESSION_ID, sessionId);
        }
    }
}
