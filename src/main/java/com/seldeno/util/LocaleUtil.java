package com.seldeno.util;

import java.util.Locale;

/**
 * 语言环境
 */
public class LocaleUtil {
    /**
     * 阿拉伯语，数字用西式数字
     */
    public static final Locale LOCALE_AR_WITH_NUMBER = new Locale.Builder().setLanguage("ar").setExtension(Locale.UNICODE_LOCALE_EXTENSION, "nu-latn").build();
}
