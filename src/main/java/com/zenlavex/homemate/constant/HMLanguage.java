/*
 * Holds language codes as strings: mostly two-letter ISO 639 codes, some with an underscore region
 * such as zh_TW or pt_BR, plus two spelled-out names. DEFAULT resolves to "en".
 */
package com.zenlavex.homemate.constant;

/**
 * 多国语言工具类
 *
 */
public class HMLanguage {
    public static final String SIMPLIFIED_CHINESE = "zh";
    public static final String SIMPLIFIED_CHINESE_FULL = "chinese";
    public static final String ENGLISH = "en";
    public static final String ENGLISH_FULL = "english";
    public static final String DEFAULT = ENGLISH;
    public static final String TRADITIONAL_CHINESE = "zh_TW";
    public static final String PORTUGAL = "pt";
    public static final String PORTUGAL_BRAZIAL = "pt_BR";
    public static final String CS = "cs_CZ";
    public static final String KOREA = "ko";
    public static final String GERMAN = "de";
    public static final String SPANISH = "es";
    public static final String FRENCH = "fr";
    public static final String RU = "ru";
    public static final String JAPANESE = "ja";
    public static final String TR_TR = "tr_TR";
    public static final String AR = "ar";
    public static final String VI_VN = "vi_VN";
}
