/*
 * Stores and reads one boolean, under "isNewVersion" in the ViHome_SPF file, that says whether a
 * newer app version was found. A null context makes the setter do nothing and the getter return
 * false, which is also the value when nothing was saved.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class FindNewVersion {
    private static final String IsNewVersion = "isNewVersion";

    public static void setIsNewVersion(Context context, boolean isNewVersion) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(IsNewVersion, isNewVersion);
        edit.commit();
    }

    public static boolean getIsNewVersion(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        return sp.getBoolean(IsNewVersion, false);
    }
}
