/*
 * Records the last known online state of each gateway as a boolean in the ViHome_SPF file, under
 * the uid followed by "_online". setOnline and setOffline both go through one private writer.
 * isOnline reads the flag, and hasOnlineCache tells whether any state was ever written.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

public class GatewayOnlineCache {

    private static String getKey(String uid) {
        return uid + "_online";
    }

    public static void setOnline(Context context, String uid) {
        setOnline(context, uid, true);
    }

    public static void setOffline(Context context, String uid) {
        setOnline(context, uid, false);
    }

    /**
     * Logs before validating, so a call with a null context or an empty uid is still logged but
     * writes nothing.
     */
    private static void setOnline(Context context, String uid, boolean isOnline) {
        MyLogger.commLog().d("setOnline()-" + uid + " isOnline:" + isOnline);
        if (context == null || StringUtil.isEmpty(uid)) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String key = getKey(uid);
        edit.putBoolean(key, isOnline);
        edit.commit();
    }

    public static boolean isOnline(Context context, String uid) {
        if (context == null || StringUtil.isEmpty(uid)) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        String key = getKey(uid);
        // A uid that was never written reads as offline; use hasOnlineCache to tell "unknown"
        // apart from "offline".
        boolean isOnline = sharedPreferences.getBoolean(key, false);
        return isOnline;
    }

    public static boolean hasOnlineCache(Context context, String uid) {
        if (context == null || StringUtil.isEmpty(uid)) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        String key = getKey(uid);
        // True once either setOnline or setOffline has run for this uid, whatever value was
        // stored.
        boolean hasOnlineCache = sharedPreferences.contains(key);
        return hasOnlineCache;
    }

}
