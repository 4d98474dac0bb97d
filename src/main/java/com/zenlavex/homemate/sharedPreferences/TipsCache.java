/*
 * Stores help-document text and its version per tip type through BaseCache's static accessors. It
 * also keeps one global flag for whether the guide screen was shown.
 */
package com.zenlavex.homemate.sharedPreferences;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

public class TipsCache extends BaseCache {

    private final static String TIPS_VERSION_KEY = "HomeMateTipsVersion";
    private final static String TIPS_KEY = "HomeMateTips";
    private final static String TIPS_GUIDE_KEY = "HomeMateTipsGuide";

    /**
     * 获取帮助文档版本号
     *
     * @param tipType
     */
    public static int getTipsVersion(String tipType) {
        // The key is the prefix plus the tip type, so type "2" reads "HomeMateTipsVersion2".
        return getInt(TIPS_VERSION_KEY + tipType, 0);
    }

    /**
     * 保存帮助文档版本号
     *
     * @param tipType
     * @param version
     */
    public static void setTipsVersion(String tipType, int version) {
        putInt(TIPS_VERSION_KEY + tipType, version);
    }


    /**
     * 获取帮助文档内容
     *
     * @param tipType
     * @return
     */
    public static String getTips(String tipType) {
        return getString(TIPS_KEY + tipType);
    }

    /**
     * 保存帮助内容。
     *
     * @param tipType 帮助类型
     * @param tips    帮助内容
     */
    public static void setTips(String tipType, String tips) {
        // Text and version use different prefixes with the same type suffix, so they are saved and
        // read independently and callers must keep them in step.
        putString(TIPS_KEY + tipType, tips);
    }

    /**
     * 保存是否显示过向导界面
     *
     * @param isShowed
     */
    public static void hasShowGuide(boolean isShowed) {
        // The guide flag is one key shared by all tip types, not one per type.
        putBoolean(TIPS_GUIDE_KEY, isShowed);
    }


    /**
     * 判断是不是显示过向导界面
     *
     * @return
     */
    public static boolean isShowGuide() {
        return getBoolean(TIPS_GUIDE_KEY);
    }
}
