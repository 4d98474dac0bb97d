/*
 * Stores, through BaseCache, the last known HomeMate protocol version string and an IDC number.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.util.StringUtil;

public class HomeMateCache extends BaseCache {

    private static String KEY = "HOMEMATE_PROTOCOL_VERSION";
    private static String KEY_IDC = "HOMEMATE_IDC";

    public static void saveHomeMateProtocolVersion(String version) {
        putString(KEY, version);
    }

    public static String getLastHomeMateProtocolVersion() {
        return getString(KEY);
    }

    /**
     * If no version is stored, the protocol counts as new. Otherwise the result is
     * StringUtil.isGreaterThanCritialVersion called with "2.4.0" and the stored version.
     */
    public static boolean isNewProtocolVersion() {
        String note = getLastHomeMateProtocolVersion();
        if (TextUtils.isEmpty(note)) {
            return true;
        }
        return StringUtil.isGreaterThanCritialVersion("2.4.0", note);
    }

    public static void saveIdc(int idc) {
        putInt(KEY_IDC, idc);
    }

    public static int getIdc() {
        // Returns -1 when no IDC has been saved.
        return getInt(KEY_IDC, -1);
    }
}
