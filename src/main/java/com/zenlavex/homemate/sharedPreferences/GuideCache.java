/*
 * Remembers the app version code at which the guide was last completed, stored as an int under
 * "last_guide_show_version" in ViHome_SPF. A caller can compare getGuideAppVersion with the
 * current version code to tell whether the guide has been shown for this version.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.util.AppTool;

/**
 * <p/>
 * 引导监测缓存。这里保存APP版本号。
 */
public class GuideCache {

    private static final String APP_VERSION = "last_guide_show_version";

    /**
     * 返回缓存中的APP版本号，未缓存时返回0。
     *
     * @param context 上下文
     */
    public static int getGuideAppVersion(Context context) {
        // context must be non-null, because it is used directly; 0 means no version has been
        // saved.
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        return sp != null ? sp.getInt(APP_VERSION, 0) : 0;
    }

    /**
     * 保存APP当前的版本号，作为引导最后一次显示完成的APP版本号。
     *
     * @param context 上下文
     */
    public static void saveGuideAppCurrentVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(APP_VERSION, AppTool.getAppVersionCode(context));
            editor.commit();
        }
    }
}
