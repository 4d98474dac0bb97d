/*
 * Maps the device's current locale to a short language code. From API 24 it uses the first locale
 * in the list, and before that the single configuration locale.
 */
package com.seldeno.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class AppLanguage {

    static {
        new Locale("ar", "TN");   //突尼斯
    }

    public static String getLanguageCode(Context context) {
        String language;
        Locale locale = getLocale(context);
        if (locale != null) {
            language = locale.getLanguage();
            String country = locale.getCountry();
            // A Chinese language in any country other than CN maps to "zh_TW", and an empty
            // country counts as non-CN. For example, zh/HK gives "zh_TW" and zh/CN gives "zh".
            if (!country.equalsIgnoreCase("CN")
                    && (language.toLowerCase().contains("zh") || language.toLowerCase().contains("cn"))) {
                return "zh_TW";
            }
            // The listed languages return fixed codes. Any other language, such as "it", falls
            // through and is returned unchanged.
            if (language.endsWith("zh"))
                return "zh";
            else if (language.endsWith("en"))    //英语
                return "en";
            else if (language.endsWith("de"))    //德语
                return "de";
            else if (language.endsWith("fr"))    //法语
                return "fr";
            else if (language.endsWith("ja"))    //日语
                return "ja";
            else if (language.endsWith("pt"))    //葡萄牙语
                return "pt";
            else if (language.endsWith("es"))    //西班牙语
                return "es";
            else if (language.endsWith("ar"))    //阿拉伯语
                return "ar";
        } else {
            // With no locale at all, the code is "en".
            language = "en";
        }
        return language;
    }

    public static Locale getLocale(Context context) {
        Locale locale = null;
        // getLocales() exists only from API 24. If it throws or yields null, the older
        // configuration.locale field is used instead.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return locale != null ? locale : context.getResources().getConfiguration().locale;
    }
}
