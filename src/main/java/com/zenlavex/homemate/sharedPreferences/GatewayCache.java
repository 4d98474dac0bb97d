/*
 * Caches each gateway's model string in the private HomeMate_Gateway file under
 * "gatewayCache_model_" followed by the uid. Reads fall back to ModelCache when nothing is cached
 * here. Saves and removals touch only this file.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.data.ModelCache;

public class GatewayCache {

    private final static String NAME = "HomeMate_Gateway";


    private static String getModelKey(String uid) {
        String key = "gatewayCache_model_" + uid;
        return key;
    }

    public static String getGatewayModel(String uid) {
        // Reads use getContext() while writes use getAppContext(). With a null context or an empty
        // uid, the result is null, not "".
        Context context = ViHomeApplication.getContext();
        if (context == null || StringUtil.isEmpty(uid)) {
            MyLogger.kLog().w("context is null or uid is empty.");
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        String key = getModelKey(uid);
        String model = sp.getString(key, null);

        // An empty or missing local value falls through to ModelCache. Its result is returned as
        // is and is not written into this file.
        if (StringUtil.isEmpty(model)) {
            model = ModelCache.getGatewayModel(context, uid);
        }
        return model;
    }


    public static void saveGatewayModel(String uid, String model) {
        Context context = ViHomeApplication.getAppContext();

        // Empty model values are rejected, so removeGatewayModel is the only way to drop an entry.
        if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(model)) {
            MyLogger.kLog().w("uid is empty or uid is empty.");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        String key = getModelKey(uid);
        edit.putString(key, model);
        edit.commit();
    }

    public static void removeGatewayModel(String uid) {
        Context context = ViHomeApplication.getAppContext();

        if (StringUtil.isEmpty(uid)) {
            MyLogger.kLog().w("uid is empty.");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        String key = getModelKey(uid);
        edit.remove(key);
        edit.commit();
    }
}
