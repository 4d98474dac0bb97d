/*
 * Stores an integer flag per uid and caller key in "ViHome_SPF" under "zenlavex_" + uid + "_" + key,
 * e.g. uid "u1" and key "k" give "zenlavex_u1_k"; reads return 0 until saved, and both methods use
 * the application context.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;

public class NewSceneCache {

    public static int getNewSceneFlag(String uid, String key) {
        key = "zenlavex_" + uid + "_" + key;
        SharedPreferences sharedPreferences = ViHomeApplication.getAppContext().getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    public static void saveNewSceneFlag(String uid, String key, int scale) {
        SharedPreferences sharedPreferences = ViHomeApplication.getAppContext().getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        key = "zenlavex_" + uid + "_" + key;
        editor.putInt(key, scale);
        editor.commit();
    }
}
