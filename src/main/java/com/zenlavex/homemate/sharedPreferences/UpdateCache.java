/*
 * Holds a single boolean under "finish" in the "update" preferences file; it reads false until
 * set.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdateCache {
    private final static String UPDATE_KEY = "finish";

    private final static String ORVIBOUPDATE = "update";

    /**
     * Opened from the first caller's context and then reused, so context arguments on later calls
     * are not consulted.
     */
    private static SharedPreferences mSharedPreferences;

    private static SharedPreferences getmSharedPreferences(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(ORVIBOUPDATE, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public static void setBoolean(Context context, boolean value) {
        mSharedPreferences = getmSharedPreferences(context);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(UPDATE_KEY, value);
        // commit writes synchronously, so getBoolean afterwards returns the new value.
        editor.commit();
    }

    public static boolean getBoolean(Context context) {
        mSharedPreferences = getmSharedPreferences(context);
        boolean b = mSharedPreferences.getBoolean(UPDATE_KEY, false);
        return b;
    }
}
