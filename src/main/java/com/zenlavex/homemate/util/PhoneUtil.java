/*
 * Gathers device, locale, display and formatting helpers used across the app. Most language checks
 * go through getLocalLanguage, which prefers a cached user language setting and otherwise falls
 * back to the system Locale from getLocale. Date formatting goes through getFormat, so every
 * formatted date uses the same Arabic locale substitution. The static context field is captured
 * once, when the class loads, from the application and backs the is* language checks. Push token
 * selection combines server region, vendor support checks and cached tokens, and falls back to the
 * app UUID.
 */
package com.zenlavex.homemate.util;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.seldeno.util.LocaleUtil;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.sharedPreferences.LanguageSettingCache;
import com.zenlavex.homemate.sharedPreferences.PushTokenCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class PhoneUtil {
    public final static String SYS_MIUI = "sys_miui";
    public final static String SYS_EMUI = "sys_emui";
    public final static String SYS_FLYME = "sys_flyme";
    /**
     * 小米
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    /**
     * 华为
     */
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    /**
     * Read once when the class first loads, so the application context must already exist by the
     * first use of PhoneUtil.
     */
    private static Context context = ViHomeApplication.getContext();

    /**
     * Opens the dialer with the number filled in rather than placing the call. A null number
     * becomes an empty "tel:" URI, and any launch failure is logged instead of thrown.
     */
    public static void callPhone(Activity activity, String call) {
        try {
            call = call == null ? "" : call;
            Uri uri = Uri.parse("tel:" + call);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            MyLogger.kLog().e(e);
        }
    }

    /**
     * dip转换px
     *
     * @param context
     * @param dip
     * @return
     */
    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 1.5
        // gives 15.5, which becomes 15.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * The context argument is not used; the value comes straight from the running platform.
     */
    public static int getAndroidSdk(Context context) {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Delegates to getFormat, so the pattern is applied with the app's locale rules rather than
     * the JVM default.
     */
    public static String formatDate(String format, Date date) {
        return getFormat(format).format(date);
    }

    /**
     * 格式化手机号，区号为86时按 3-4-4 分组
     *
     * @param areaCode
     * @param phone
     * @return
     */
    public static String formatPhone(String areaCode, String phone) {
        // Numbers shorter than 3 characters and a null area code are returned unchanged, with no
        // prefix.
        if (phone == null || phone.length() < 3) {
            return phone;
        }
        if (areaCode == null) {
            return phone;
        }
        StringBuffer sb = new StringBuffer();
        boolean isChina = true;
        // Both "+86..." and "86..." area codes are treated as China; only the second gets a "+"
        // added.
        if (areaCode.startsWith("+86")) {
            sb.append(areaCode);
            sb.append(" ");
        } else if (areaCode.startsWith("86")) {
            sb.append("+");
            sb.append(areaCode);
            sb.append(" ");
        } else {
            isChina = false;
        }
        if (isChina) {
            // Splits as 3-4-rest, e.g. area code "86" with phone "13812345678" gives "+86 138 1234
            // 5678".
            sb.append(phone.substring(0, 3));
            sb.append(" ");
            sb.append(phone.substring(3, Math.min(7, phone.length())));
            sb.append(" ");
            sb.append(phone.substring(Math.min(7, phone.length())));
        } else {
            // Other regions keep the number whole, e.g. area code "1" with "5551234" gives "+1
            // 5551234".
            if (!areaCode.startsWith("+")) {
                sb.append("+");
            }
            sb.append(areaCode);
            sb.append(" ");
            sb.append(phone);
        }
        return sb.toString();
    }

    /**
     * Returns null for an empty phone, "" when no contact matches or the query fails, and
     * otherwise the display name of the first matching row.
     */
    public static String getContactName(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        ContentResolver resolver = ViHomeApplication.context.getContentResolver();
        Uri mobileUri;
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor mobileCursor = null;
        try {
            mobileUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
            mobileCursor = resolver.query(mobileUri, projection,
                    null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            // If the PhoneLookup query throws, the lookup is retried once through the legacy
            // Contacts.Phones filter URI with the same projection.
            try {
                mobileUri = Uri.withAppendedPath(Contacts.Phones.CONTENT_FILTER_URL, Uri.encode(phone));
                mobileCursor = resolver.query(mobileUri, projection,
                        null, null, null);
            } catch (Exception e1) {
                e1.printStackTrace();
                MyLogger.commLog().e(e1);
            }
        }

        String ret = "";
        if (mobileCursor != null && mobileCursor.getCount() > 0) {
            if (mobileCursor.moveToFirst()) {
                // Index 1 is DISPLAY_NAME, the second column in the projection above.
                ret = mobileCursor.getString(1);
            }
        }
        // The cursor is closed here on every path that reached a query result.
        if (mobileCursor != null) {
            mobileCursor.close();
        }
        return ret;
    }

    /**
     * The context is ignored; the identifier is the app UUID kept by BaseCache.
     */
    public static String getDeviceID(Context context) {
        String uuid = BaseCache.getAppUUID();
        return uuid;
    }

    /**
     * A new SimpleDateFormat is built on every call, so callers never share one formatter
     * instance.
     */
    public static SimpleDateFormat getFormat(String pattern) {
        Locale locale = getLocale(ViHomeApplication.getContext());
        // 阿拉伯语环境使用 LocaleUtil.LOCALE_AR_WITH_NUMBER
        if (locale.toString().contains("ar")) {
            locale = LocaleUtil.LOCALE_AR_WITH_NUMBER;
        }
        return new SimpleDateFormat(pattern, locale);
    }

    /**
     * 获取本已配置的地区语言,会转成配置页面名称
     *
     * @param context
     * @return
     */
    public static String getHubLanguage(Context context) {
        return getLocalLanguage(context, true);
    }

    public static String getLocalLanguage(Context context) {
        return getLocalLanguage(context, false);
    }

    public static Locale getLocale(Context context) {

        Locale locale = null;
        // A null context is replaced with the application context, so this method never
        // dereferences a null argument.
        if (context == null) {
            context = ViHomeApplication.getAppContext();  //context为空 会发生异常 c== null,故用global context
        }
        try {
            // From Android N the first entry of the configuration's locale list is used. Before N,
            // or if that lookup fails, the older single configuration locale is read instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        if (locale == null) {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    /**
     * Reads the display build id through the reflective getSystemProperty, with "" as the default.
     * getSystem uses it to spot Flyme.
     */
    public static String getMeizuFlymeOSFlag() {
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * Produces "Android_<source>_<sdk>_<versionName>", e.g. SDK 30 yields
     * "Android_<source>_30_<versionName>".
     */
    public static String getPhoneDebugMsg(Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append("Android_");
        sb.append(Constant.SOURCE);
        sb.append("_");
        sb.append(PhoneUtil.getAndroidSdk(context));
        sb.append("_");
        sb.append(AppTool.getAppVersionName(context));
        return sb.toString();
    }

    /**
     * Tries, in order, the Bluetooth adapter name, then Build.MODEL, then Build.BRAND, and ends
     * with "Android".
     */
    public static String getPhoneName(Context context) {
        String phoneName = "Android";
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                phoneName = bluetoothAdapter.getName();
            }
        } catch (Exception e) {
            MyLogger.kLog().e(e);
        }
        if (TextUtils.isEmpty(phoneName)) {
            MyLogger.kLog().w("获取不到手机名称，尝试获取手机型号");
            phoneName = Build.MODEL;
            if (TextUtils.isEmpty(phoneName)) {
                MyLogger.kLog().w("获取不到手机型号，尝试获取手机厂商");
                phoneName = Build.BRAND;
            }
        }

        if (TextUtils.isEmpty(phoneName)) {
            MyLogger.kLog().w("手机信息无法获取，使用默认名称");
        } else {
            // A non-empty name is still rejected if StringUtil.isTextNull flags it, and "Android"
            // is used instead.
            if (StringUtil.isTextNull(phoneName)) {
                MyLogger.kLog().w("手机名称为null，使用默认名称");
            } else {
                return phoneName;
            }
        }
        return "Android";
    }

    /**
     * Combines release and API level, e.g. release "11" on API 30 gives "Android11_30".
     */
    public static String getPhoneSystemVersion() {
        return "Android" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT;
    }

    public static String getPhoneTime() {
        SimpleDateFormat format = getFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * 获取屏幕宽度(dp)
     *
     * @param activity
     * @return int
     */
    public static int getScreenDP(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.heightPixels;
        int screenHeight = dm.widthPixels;
        final float density = dm.density;
        final int densityDpi = dm.densityDpi;
        int width = (int) (screenHeight / density);
        MyLogger.kLog().d("screenWidth:" + screenHeight + ",screenHeight:" + screenWidth + ",density:" + density + ",densityDpi:" + densityDpi + ",width:" + width);
        return width;
    }

    /**
     * 获取屏幕宽高
     *
     * @param act
     * @return int[]
     */
    public static int[] getScreenPixels(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * Identifies the vendor ROM by reading /system/build.prop. MIUI keys are checked first, then
     * EMUI keys, then the Flyme display id. Returns "" when none match, and also when the file
     * cannot be opened or read.
     */
    public static String getSystem() {
        String SYS = "";
        try {
            Properties prop = new Properties();
            try (FileInputStream is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                prop.load(is);
            }

            // Any one of the three MIUI keys is enough. MIUI takes precedence, so a build.prop
            // with both MIUI and EMUI keys reports MIUI.
            if (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null) {
                SYS = SYS_MIUI;
            } else if (prop.getProperty(KEY_EMUI_API_LEVEL, null) != null
                    || prop.getProperty(KEY_EMUI_VERSION, null) != null
                    || prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) != null) {
                SYS = SYS_EMUI;
            } else if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
                SYS = SYS_FLYME;
            }
        } catch (FileNotFoundException e) {
            MyLogger.commLog().e(e.getMessage());
            return "";
        } catch (IOException e) {
            MyLogger.commLog().e(e);
            return "";
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
        return SYS;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String, String) by reflection. The method
     * is static, so the receiver passed to invoke is ignored. Any reflection failure is logged and
     * defaultValue is returned.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            value = (String) method.invoke(clazz, propName, defaultValue);
        } catch (Exception e) {
            MyLogger.kLog().e(e);
        }
        return value;
    }

    /**
     * 获取推送Token
     *
     * @return
     */
    public static String getToken(Context context) {
        String token = "";
        if (AccountUtils.isUseCNLanServer(context)) {
            if (PhoneBrandUtils.isHasPermissionMIUI()) {
                token = PushTokenCache.getMiuiToken();
                MyLogger.wlog().i("Token report MIUI Token = " + token);
            } else if (PhoneBrandUtils.isHuaweiSupportNc()) {
                token = PushTokenCache.getHuaweiToken();
                MyLogger.hlog().i("Token report Huawei Token = " + token);
            }
        } else {
            if (PhoneBrandUtils.isSupportFCM()) {
                token = PushTokenCache.getFcmToken();
                MyLogger.wlog().i("Token report Fcm Token = " + token);
            } else if (PhoneBrandUtils.isHasPermissionMIUI()) {
                token = PushTokenCache.getMiuiToken();
                MyLogger.wlog().i("Token report MIUI Token = " + token);
            } else if (PhoneBrandUtils.isHuaweiSupportNc()) {
                token = PushTokenCache.getHuaweiToken();
                MyLogger.hlog().i("Token report Huawei Token = " + token);
            }
        }
        if (TextUtils.isEmpty(token)) {
            token = PhoneUtil.getDeviceID(context);
            MyLogger.wlog().i("Token report DeviceID Token = " + token);
        }
        return token;

    }

    /**
     * These checks compare getLocalLanguage's short code against the static context. The fullName
     * form is never used here.
     */
    public static boolean isCN() {
        return "zh".equals(getLocalLanguage(context));
    }

    public static boolean isCN_ZH() {
        // True for both "zh" and "zh_TW", i.e. simplified or traditional Chinese.
        return isCN() || isTraditionalChinese();
    }

    public static boolean isEn() {
        return "en".equals(getLocalLanguage(context));
    }

    public static boolean isFrench() {
        return "fr".equals(getLocalLanguage(context));
    }

    public static boolean isGerman() {
        return "de".equals(getLocalLanguage(context));
    }

    public static boolean isJapan() {
        return "ja".equals(getLocalLanguage(context));
    }

    public static boolean isKorean() {
        return "ko".equals(getLocalLanguage(context));
    }

    /**
     * 判断是否启用RTL镜像布局
     *
     * @return true为镜像布局
     */
    public static boolean isLocaleRtl() {
        // Uses the JVM default locale, not the cached language setting, so it can disagree with
        // the is* language checks.
        final int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        return directionality == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isPortugal() {
        //需要特殊处理巴西
        return "pt".equals(getLocalLanguage(context));
    }

    public static boolean isScreenOn(Context context) {
        try {
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            // isInteractive exists from API 20. Older devices use the deprecated isScreenOn. Any
            // Exception or Error yields false.
            if (Build.VERSION.SDK_INT >= 20) {
                return pm.isInteractive();
            } else {
                return pm.isScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
            MyLogger.kLog().e(e);
        } catch (Error e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isScreenUnlock(Context context) {
        try {
            KeyguardManager localKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // Returns the keyguard's restricted-input state, and returns true if the service
            // lookup throws.
            return localKeyguardManager.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
            MyLogger.kLog().e(e);
        } catch (Error e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isSoftKeyboardUnableSystem() {
        MyLogger.wlog().i(Build.VERSION.SDK_INT + ":" + Build.MANUFACTURER);
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isSpanish() {
        return "es".equals(getLocalLanguage(context));
    }

    public static boolean isTraditionalChinese() {
        // Matches the locale-derived "zh_TW" for Chinese outside mainland China, or a cached
        // setting stored exactly as "zh_TW".
        return "zh_TW".equals(getLocalLanguage(context));
    }

    public static float pixelToDp(Context context, float pixel) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density, e.g. 20 at density 2.0 gives 10.0.
        return pixel / scale;
    }

    /**
     * px转换dip
     *
     * @param context
     * @param px
     * @return
     */
    public static int px2dip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp, e.g. 45 px at density 3.0 gives 15.5, which becomes 15.
        return (int) (px / scale + 0.5f);
    }

    public static void vibrator() {
        // Vibrates for 50 ms only when the VIBRATE permission check passes; otherwise nothing
        // happens.
        if (PermissionUtil.hasPermission(Manifest.permission.VIBRATE)) {
            Vibrator vibrator = (Vibrator) ViHomeApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
    }

    /**
     * A non-empty cached setting wins. Values ending in "zh" or "en" are normalized, and any other
     * cached value is returned as stored. Without a cached setting, the system locale is mapped to
     * a short code, and anything unrecognized falls back to English.
     */
    private static String getLocalLanguage(Context context, boolean fullName) {
        String language_countryName = LanguageSettingCache.getLanguageLocal(context);
        if (language_countryName != null && !"".equals(language_countryName)) {
            if (language_countryName.endsWith("zh")) {
                if (fullName) {
                    return "chinese";
                }
                return "zh";
            }
            if (language_countryName.endsWith("en")) {
                if (fullName) {
                    return "english";
                }
                return "en";
            }
            return language_countryName;
        }
        Locale locale = getLocale(context);
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // Any Chinese locale whose country is not CN becomes traditional, e.g. zh_HK or zh_TW
            // both return "zh_TW". This happens before the fullName check, so "zh_TW" is returned
            // even when fullName is true.
            if (!country.equalsIgnoreCase("CN")) {
                if (language.toLowerCase().contains("zh") || language.toLowerCase().contains("cn")) {
                    //非大陆地区的中文按繁体处理
                    return "zh_TW";
                }
            }
            if (language.endsWith("zh")) {
                if (fullName) {
                    return "chinese";
                }
                return "zh";
            }
            if (language.endsWith("en")) {
                if (fullName) {
                    return "english";
                }
                return "en";
            }
            if (language.endsWith("de")) {
                return "de";
            }
            if (language.endsWith("fr")) {
                return "fr";
            }
            if (language.endsWith("ja")) {
                return "ja";
            }
            if (language.endsWith("pt")) {
                // Portuguese is split by country: pt_BR stays "pt_BR" and every other Portuguese
                // locale returns "pt".
                if (country.endsWith("BR")) {
                    return "pt_BR";
                }
                return "pt";
            }
            if (language.endsWith("es")) {
                return "es";
            }
            if (language.toLowerCase().contains("ko")) {
                //如果是带有ko都是韩文
                return "ko";
            }
            if (language.contains("vi")) {
                return "vi_VN";
            }
            if (language.contains("cs")) {
                return "cs_CZ";
            }
            if (language.contains("ar")) {
                return "ar";
            }
        }
        // Reached when no cached setting exists and the locale matched nothing above, e.g. Italian
        // returns "en", or "english" when fullName is true.
        if (fullName) {
            return "english";
        }
        return "en";
    }

    /**
     * Wraps the epoch milliseconds in a Date and uses the same locale-aware formatting as the Date
     * overload.
     */
    public static String formatDate(String format, long millis) {
        return formatDate(format, new Date(millis));
    }

    public static String getAppSettingDefaultLanguage() {
        return "en";
    }

    public static String getDefaultLanguage() {
        return "zh";
    }

}
