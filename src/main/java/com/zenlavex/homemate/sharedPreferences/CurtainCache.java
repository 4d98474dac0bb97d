/*
 * Remembers whether a curtain screen has been entered for the first time, using booleans in the
 * shared "ViHome_SPF" preferences. Each flag starts true and becomes false once saveFirstEnter is
 * called. Only HALVES_TYPE has its own flag, while ROLLER_TYPE, SCREEN_TYPE, OTHER_TYPE and any
 * other int share the "roller_type" flag, so marking one marks them all.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CurtainCache {
    public static final int HALVES_TYPE = 0;
    public static final int ROLLER_TYPE = 1;
    public static final int SCREEN_TYPE = 2;
    public static final int OTHER_TYPE = 3;
    private static final String FIRST_ENTER_HALVES_TYPE = "halves_type";
    private static final String FIRST_CLICKED_ROLLER_TYPE = "roller_type";

    public static void saveFirstEnter(Context context, int type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (type == HALVES_TYPE) {
                editor.putBoolean(FIRST_ENTER_HALVES_TYPE, false);
            } else {
                editor.putBoolean(FIRST_CLICKED_ROLLER_TYPE, false);
            }
            editor.commit();
        }
    }

    /**
     * Returns true until the matching flag is saved. For example, getFirstEnter(ctx, SCREEN_TYPE)
     * turns false after saveFirstEnter(ctx, ROLLER_TYPE).
     */
    public static boolean getFirstEnter(Context context, int type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            boolean isFirstEnter;
            if (type == HALVES_TYPE) {
                isFirstEnter = sharedPreferences.getBoolean(FIRST_ENTER_HALVES_TYPE, true);
            } else {
                isFirstEnter = sharedPreferences.getBoolean(FIRST_CLICKED_ROLLER_TYPE, true);
            }
            return isFirstEnter;
        }
        return false;
    }
}
