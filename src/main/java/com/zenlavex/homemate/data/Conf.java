/*
 * Holds the application's global switches as public static fields, several of which are mutable
 * and can be changed at runtime by any code. It also holds product version constants and SDK
 * vendor codes. It decides whether family-location features apply by combining the phone locale, a
 * cached country and the current user's IDC number.
 */
package com.zenlavex.homemate.data;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.sharedPreferences.LocationCache;
import com.zenlavex.homemate.util.AccountUtils;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.StringUtil;

public class Conf {
    public static boolean compatX86Cpu = false; // 兼容x86CPU
    public static final String SERVER_LOAD = "";
    /**
     * TEST_DEBUG and VER_ALL_DEVICE_ONLINE are final compile-time constants, so callers embed
     * their values. The other flags are plain statics whose current value is read at each use.
     */
    public static final boolean TEST_DEBUG = false; // true : 调试
    /** true: 所有这个设备里面的设备都为连接状态(测试用) */
    public static final boolean VER_ALL_DEVICE_ONLINE = false;
    public static boolean ENCODE_DATABASE = true;
    /**
     * true ： 测试打印日志
     */
    public static boolean MODE_DEVELOP = false;
    /**
     * Declared without an initializer, so it starts as false, as do COLLECTION_LOG and
     * CONSOLE_LOG_OPEN.
     */
    public static boolean SOCKET_DATA_LOG_FLAG;
    /**
     * true：内部测试
     */
    public static boolean MODE_TESTING = true;
    /**
     * true：内部调试
     */
    public static boolean MODE_DEBUG_INTERFACE = false;
    /**
     * true：上市
     */
    public static boolean MODE_RELEASE = false;
    public static boolean COLLECTION_LOG;
    /**
     * true：GOOGLE PLAY
     */
    public static boolean GOOGLE_PLAY = false;
    /**
     * true：标准输出控制台日志
     */
    public static boolean CONSOLE_LOG_OPEN;
    public static final int SCENE_BIND_GOOD_COUNT = 40;
    /**
     * OEM支持地理围栏
     */
    public static boolean IS_OEM_SUPPORT_LOCATION_AUTOMATION = false;


    /**
     * 用户IP地址是否在中国大陆
     *
     * @return true代表是
     */
    public static boolean isChineseMainland() {
        // Only the exact strings "cn" and "中国" count, because equals is case-sensitive; "CN" falls
        // through to the IDC check. A null or empty country, or any other country, also falls
        // through rather than returning false straight away.
        String country = LocationCache.getLocationCountry();
        if (!StringUtil.isEmpty(country) && (country.equals("cn") || country.equals("中国"))) {
            return true;
        } else {
            // 从用户IDC判断
            int userIDC = AccountUtils.getCurrentUserIDC(ViHomeApplication.getAppContext());
            // IDC 1, 901 and 902 return true. Any other number, for example 0, returns false.
            switch (userIDC) {
                case 1: // 香港不包括在内
                case 901: // 浦东
                case 902: // 金桥
                    return true;
            }
            return false;
        }
    }

    /**
     * 是否为Google Play版本
     * @return true:是
     */
    public static boolean isGooglePlay() {
        // Reads the mutable GOOGLE_PLAY field, so the result follows whatever value was last
        // assigned to it.
        return GOOGLE_PLAY;
    }

    /**
     * 1.中国以外不支持地理围栏
     * 2.只有HOME_MATE标签支持，OEM标签需要该apk支持配置地理围栏功能才能支持家庭地理围栏
     * @return true:支持；false:不支持
     */
    public static boolean isSupportLocationAutomation() {
        return isSupportSetFamilyLocation();
    }

    /**
     * 判断是否支持设置家庭地址。暂时只为中国大陆实现
     *
     * @return true/false
     */
    public static boolean isSupportSetFamilyLocation() {
        // All three parts must hold. The && operator short-circuits, so isChineseMainland and the
        // source check run only when the locale check passes. For example, a non-mainland IDC with
        // no cached country gives false even when IS_OEM_SUPPORT_LOCATION_AUTOMATION is true.
        return PhoneUtil.isCN_ZH() && isChineseMainland() && (AppTool.isHomeMateBySource() || IS_OEM_SUPPORT_LOCATION_AUTOMATION);
    }

    public static class ProductVersion {
        public static final String VER_CURRENT = "4.9.23.300"; // 当前产品版本
        public static final int VER_CODE_RELOAD_ALL_DATA = 40911310; // 此版本之后要重新加载所有数据
        public static final int VER_CODE_4_1 = 40100200;
        public static final int VER_CODE_FAMILYS_HUBS = 23000300; // 此版本之后的数据库升级中包含家庭及hubs的升级需求
        public static final int VER_CODE_CASCADE_CONDITION = 40000200;
        public static final int VER_CODE_MAGIC_OFFLINE_SDK = 30500300; // 魔术兔离线语音版本
        public static final int VER_CODE_SAFE = 40001301;
        public static final String VER_FAMILYS_HUBS = "2.3.0"; // update family and hubs table
        public static final String VER_AUTHORITY = "2.5.0"; // update authority table
        public static final String VER_OEM_FACTORY = "2.4.0";
    }

    /**
     * 软件开发套件
     */
    public static class SDK {
        /**
         * COMMON is 0 and NEWLAND is 1. Code comparing an SDK value against these must use the
         * same ints.
         */
        public static final int COMMON = 0;
        /**
         * 软件开发套件<br>
         * 厂商：新大陆
         */
        public static final int NEWLAND = 1;
    }
}
