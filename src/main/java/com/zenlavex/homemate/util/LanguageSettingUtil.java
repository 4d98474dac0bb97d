/*
 * Applies the language chosen in the app's settings and fetches strings in a given language.
 * getSetLanguageLocale turns the saved code from LanguageSettingCache into a Locale. On a
 * configuration change, setLocal returns a context wrapped with that locale and
 * setApplicationLanguage rewrites the configuration of the application resources.
 * getStringByLanguageType maps a language code to a locale and reads one string resource from the
 * APPNAME package's resources, loaded through PackageManager; it returns ERROR_LABEL on failure.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.sharedPreferences.LanguageSettingCache;

import java.util.Locale;

/**
 * 设置语言工具类
 */
public class LanguageSettingUtil {

    public static final String TAG = "LanguageUtil";

    /**
     * getStringByLocale returns this value when the resources or the string cannot be read.
     */
    public static final String ERROR_LABEL = "";
    private static final String APPNAME = "com.zenlavex.homemate";

    private static final String DEFAULT_LANGUAGE = "en";
    private static final String DEFAULT_COUNTRY = "US";

    public static Locale getSetLanguageLocale(Context mContext) {
        String language = LanguageSettingCache.getLanguageLocal(mContext);
        Log.d(TAG, "getSetLanguageLocale: " + language);
        // When no language is saved this returns null, and both setLocal and
        // setApplicationLanguage then leave the configuration unchanged.
        if (StringUtil.isEmpty(language)) {
            return null;
        }
        if (language.equals("zh_TW")) {
            return Locale.TAIWAN;
        } else if (language.equals("zh")) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals("fr")) {
            return Locale.FRENCH;
        } else if (language.equals("de")) {
            return Locale.GERMAN;
        } else if (language.equals("ja")) {
            return Locale.JAPANESE;
        } else if (language.equals("pt_BR")) {
            return new Locale("pt", "BR");
        } else if (language.equals("vi_VN")) {
            return new Locale("vi", "VN");
        } else if (language.equals("cs_CZ")) {
            return new Locale("cs", "CZ");
        }else if (language.equals("tr_TR")) {
            return new Locale("tr", "TR");
        }
        else if (language.equals("ar")) {
            return new Locale("ar");
        } else {
            // A code without its own case becomes a language-only locale; for example "ru" gives
            // new Locale("ru"), and "en" gives new Locale("en") with no country.
            return new Locale(language);
        }
    }

    //配置变化时重新设置语言
    public static void onConfigurationChanged(Context mContext) {

        // setLocal's return value is not used here. Its lasting effects are the JVM default locale
        // it sets and, before API 17, the in-place resource update, followed by the
        // application-wide update.
        setLocal(mContext);
        setApplicationLanguage(mContext);
    }

    /**
     * 设置应用语言
     *
     * @param context
     */
    public static void setApplicationLanguage(Context context) {
        if (context == null) {
            MyLogger.kLog().w("Context is null.");
            return;
        }
        try {
            Resources resources = context.getApplicationContext().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            Locale setLanguageLocale = getSetLanguageLocale(context);
            // Without a saved language nothing is changed.
            if (null == setLanguageLocale )return;
            config.locale = setLanguageLocale;
            // From Android N, configuration locales are a list, so the LocaleList and JVM defaults
            // are set as well; config.locale alone covers older versions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(setLanguageLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
                context.getApplicationContext().createConfigurationContext(config);
                Locale.setDefault(setLanguageLocale);
            }
            resources.updateConfiguration(config, metrics);
        } catch (Exception e) {
            MyLogger.hlog().e(e);
        }
    }


    public static Context setLocal(Context mContext) {

        return updateResources(mContext, getSetLanguageLocale(mContext));

    }

    private static Context updateResources(Context context, Locale locale) {

        // A null locale returns the input context unchanged and leaves the defaults untouched.
        if (locale == null) {
            return context;
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        // From API 17 the new locale exists only in the returned context, so callers must use the
        // return value; earlier versions update the shared resources in place.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

    /**
     * 根据语言类型获取字符串，未匹配的语言类型按简体中文处理
     *
     * @param context
     * @param languageType 语言类型
     * @param id           字符串资源ID
     * @return 返回指定语言环境的字符串值
     */
    public static String getStringByLanguageType(Context context, String languageType, int id) {
        String des = "";
        // languageType must be non-null, because a switch on a null String throws. Any code not
        // listed, such as "it", falls to the default and reads the simplified Chinese string.
        switch (languageType) {
            case "zh_TW": //繁体中文，台湾
                des = getStringByLocale(context, id, "zh", "TW");
                break;
            case "zh":     //简体中文
                des = getStringByLocale(context, id, "zh", "CN");
                break;
            case "fr":     //法语，法国
                des = getStringByLocale(context, id, "fr", "FR");
                break;
            case "de":    //德国
                des = getStringByLocale(context, id, "de", "DE");
                break;
            case "ja":     //日本
                des = getStringByLocale(context, id, "ja", "JP");
                break;
            case "ru":    //俄语，俄罗斯
                des = getStringByLocale(context, id, "ru", "RU");
                break;
            case "pt":     //葡萄牙
                des = getStringByLocale(context, id, "pt", "PT");
                break;
            case "es":      //西班牙
                des = getStringByLocale(context, id, "es", "ES");
                break;
            case "en":      //英语
                des = getStringByLocale(context, id, "en", "US");
                break;
            case "ar":      //阿拉伯语
                // A null country makes getStringByLocale build a language-only locale.
                des = getStringByLocale(context, id, "ar", null);
                break;
            case "ko":      //韩语
                des = getStringByLocale(context, id, "ko", "KR");
                break;
            case "pt_BR":      //葡萄牙语--巴西
                des = getStringByLocale(context, id, "pt", "BR");
                break;
            case "vi_VN":      //越南语
                des = getStringByLocale(context, id, "vi", "VN");
                break;
            case "cs_CZ":      //捷克语
                des = getStringByLocale(context, id, "cs", "CZ");
                break;
            case "tr_TR":      //土耳其语
                des = getStringByLocale(context, id, "tr", "TR");
                break;
            default:
                des = getStringByLocale(context, id, "zh", "CN");
                break;
        }
        return des;
    }


    /**
     * 根据语言环境获取字符串
     *
     * @param context
     * @param id       字符串ID
     * @param language 语言名缩写
     * @param country  国家名缩写
     * @return
     */
    public static String getStringByLocale(Context context, int id, String language, String country) {
        // Loads resources for the APPNAME package with the locale applied. If the package is not
        // found, null comes back and ERROR_LABEL is returned, which also happens when the id is
        // missing.
        Resources resources = getApplicationResource(context.getApplicationContext().getPackageManager(),
                APPNAME, TextUtils.isEmpty(country) ? new Locale(language) : new Locale(language, country));
        if (null == resources) {
            return ERROR_LABEL;
        }
        try {
            return resources.getString(id);
        } catch (Exception e) {
            return ERROR_LABEL;
        }
    }


    /**
     * 获取Android程序指定语言的资源对象
     *
     * @param pm
     * @param appName 程序包名
     * @param loc     指定的语言环境
     * @return
     */
    private static Resources getApplicationResource(PackageManager pm, String appName, Locale loc) {
        Resources res = null;
        try {
            res = pm.getResourcesForApplication(appName);
            // updateResource writes the locale into the configuration these Resources return and
            // reapplies it with null display metrics.
            updateResource(res, loc);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return res;
    }

    /**
     * 更新本地资源
     *
     * @param res 资源
     * @param loc 本地语言类型
     */
    private static void updateResource(Resources res, Locale loc) {
        Configuration c = res.getConfiguration();
        c.locale = loc;
        res.updateConfiguration(c, null);
    }
}
