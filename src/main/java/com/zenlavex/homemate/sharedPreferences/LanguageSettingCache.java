/*
 * Stores the current and the previous app language in the default SharedPreferences file, not in
 * "ViHome_SPF", under two fixed keys. Every method catches all exceptions and prints the stack
 * trace, so a failure shows only as an unchanged value or an empty string.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * APP语言设置-缓存
 */
public class LanguageSettingCache {

    private static final int DEFAULT_TIME = 0;
    private static final String LANGUAGE = "language";
    private static final String LAST_LANGUAGE = "last_language";

    /**
     * 保存本地应用语言
     */
    public static void setLanguageLocal(Context context, String lang) {
        try {
            // A null context saves nothing and raises no error.
            if (context != null)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LANGUAGE, lang).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取保存的应用语言
     */
    public static String getLanguageLocal(Context context) {
        // An empty string is returned for a null context, a caught exception or a value never
        // saved, so callers cannot tell these apart.
        String lang = "";
        try {
            if (context != null)
                lang = PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lang;
    }

    /**
     * 保存应用之前使用的语言
     */
    public static void setLastLanguageLocal(Context context, String lang) {
        try {
            // Same silent skip on a null context as setLanguageLocal.
            if (context != null)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LAST_LANGUAGE, lang).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取应用之前使用的语言
     */
    public static String getLastLanguageLocal(Context context) {
        // Empty string for null context, exception or no previous language saved.
        String lang = "";
        try {
            if (context != null)
                lang = PreferenceManager.getDefaultSharedPreferences(context).getString(LAST_LANGUAGE, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lang;
    }
}
