/*
 * Keeps one app-wide "is downloading" boolean in the ViHome_SPF preferences file, which several
 * other caches also use. A caller sets it before and after a download with saveDownloadFlag and
 * checks it with getDownloadFlag.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadCache {
    private static final String IS_DOWNLOADING = "is_downloading";

    private static final String CURRENT_TIME = "current_time";

    /**
     * return the download flag
     *
     * @param context
     * @return if you are downloading, then it will be true else return false
     */
    public static boolean getDownloadFlag(Context context) {
        if (context == null) return false;
        // If the key has never been stored, false is written first, so after the first read the
        // key always exists. The value returned is then false either way.
        if (!context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).contains(IS_DOWNLOADING))
            saveDownloadFlag(context, false);
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        return sp.getBoolean(IS_DOWNLOADING, false);
    }

    /**
     * save the download flag</br>
     * you call this method before and after download
     *
     * @param context
     * @param flag
     */
    public static void saveDownloadFlag(Context context, boolean flag) {
        if (context == null) return;
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(IS_DOWNLOADING, flag);
        edit.commit();
    }
}
