/*
 * Holds app-level preferences. These cover the stored version code, per-user system notice fields,
 * vibrate and voice toggles, last-show timestamps under keys the caller chooses, the set of device
 * ids whose link type has been set, and the privacy agreement state. Some values go straight to
 * the private preferences file through a Context. Others go through BaseCache helpers or the
 * inherited static context. The notice id, last id and status are namespaced by the current user
 * id; the notice content is not.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;

import java.util.HashSet;
import java.util.Set;

public class AppCache extends BaseCache {
    private static final String APP = "appData";
    private static final String APP_SYSTEM_NOTIC_ID = "app_system_notic_id";
    private static final String APP_SYSTEM_NOTIC_LAST_ID = "app_system_notic_last_id";
    private static final String APP_SYSTEM_NOTIC_STATUS = "app_system_notic_status";
    private static final String APP_SYSTEM_NOTIC_CONTENT = "app_system_notic_content";
    private static final String APP_VIBRATE_SETTING = "app_vibrate_setting";
    private static final String APP_VOICE_SETTING = "app_voice_setting";
    //记录已设置过联动类型的设备id
    private static final String LIGHT_SELECT_LINK_TYPE = "light_select_link_type";
    private static final String APP_LAUNCH_PRIVACY = "app_launch_privacy";

    /**
     * 获取app版本号
     */
    public static int getAppVersion(Context context) {
        if (context == null) {
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        // -1 means never saved or a null context.
        return preferences.getInt(APP, -1);
    }

    private static String getUserIdTag() {
        // Prefixes the current user id and an underscore. For user "u1" the id key becomes
        // "u1_app_system_notic_id", so each account keeps its own values.
        return UserCache.getCurrentUserId(context) + "_";
    }

    public static String getAppSystemNoticeId() {
        return getString(getUserIdTag() + APP_SYSTEM_NOTIC_ID, "");
    }

    public static void setAppSystemNoticeId(String id) {
        putString(getUserIdTag() + APP_SYSTEM_NOTIC_ID, id);
    }

    public static String getAppSystemNoticeLastId() {
        return getString(getUserIdTag() + APP_SYSTEM_NOTIC_LAST_ID, "");
    }

    public static void setAppSystemNoticeLastId(String lastId) {
        putString(getUserIdTag() + APP_SYSTEM_NOTIC_LAST_ID, lastId);
    }

    public static boolean getAppSystemNoticeStatus() {
        return getBoolean(getUserIdTag() + APP_SYSTEM_NOTIC_STATUS, false);
    }

    public static void setAppSystemNoticeStatus(Context context, boolean status) {
        putBoolean(getUserIdTag() + APP_SYSTEM_NOTIC_STATUS, status);
    }

    public static String getAppSystemNoticeContent() {
        // Not prefixed by user, so the same content is shared by every account on the device.
        return getString(APP_SYSTEM_NOTIC_CONTENT, "");
    }

    public static void setAppSystemNoticeContent(String lastContent) {
        putString(APP_SYSTEM_NOTIC_CONTENT, lastContent);
    }

    /**
     * 存入app版本号
     * 默认-1
     */
    public static void saveAppVersion(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        int version = AppTool.getAppVersionCode(context);

        // Writes only when the stored code differs. The first call always writes, since the
        // default -1 never matches a real version code.
        if (version != preferences.getInt(APP, -1)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(APP, version);
            editor.commit();
        }
    }

    public static boolean getAppVibrateSetting() {
        // Vibrate and voice both default to on until set.
        return getBoolean(getKey(APP_VIBRATE_SETTING), true);
    }

    public static void setAppVibrateSetting(boolean appVibrate) {
        putBoolean(getKey(APP_VIBRATE_SETTING), appVibrate);
    }

    public static boolean getAppVoiceSetting() {
        return getBoolean(getKey(APP_VOICE_SETTING), true);
    }

    public static void setAppVoiceSetting(boolean voice) {
        putBoolean(getKey(APP_VOICE_SETTING), voice);
    }

    public static long getLastShowTime(String key) {
        // An empty key returns -1 without reading preferences.
        if (StringUtil.isEmpty(key)) {
            return -1;
        }
        return getLong(key);
    }

    public static boolean saveLastShowTime(String key) {
        if (StringUtil.isEmpty(key)) {
            return false;
        }
        // Stores the current wall-clock time in milliseconds and returns putLong's result; an
        // empty key returns false without writing.
        return putLong(key, System.currentTimeMillis());
    }

    /**
     * 获取已设置过联动类型的设备id集合
     *
     * @return Set集合
     */
    public static Set<String> getHadSetLinkTypeDeviceIds() {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        // Returns null when nothing has been saved or the context is null. The returned set
        // belongs to SharedPreferences and must not be modified.
        return preferences.getStringSet(LIGHT_SELECT_LINK_TYPE, null);
    }


    public static void saveSetLinkTypeDeviceId(String deviceId) {
        if (context == null) {
            return;
        }
        Set<String> deviceIds = getHadSetLinkTypeDeviceIds();
        if (CollectionUtils.isEmpty(deviceIds)) {
            deviceIds = new HashSet<>();
        } else {
            // 不能修改SharedPreferences返回的集合，复制一份再写入
            deviceIds = new HashSet<>(deviceIds);
        }
        // Adding an id that is already present leaves the set unchanged, though it is still
        // written back.
        deviceIds.add(deviceId);
        SharedPreferences preferences = context.getSharedPreferences(
                "ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(LIGHT_SELECT_LINK_TYPE, deviceIds);
        editor.commit();
    }

    public static void setLaunchAgreePrivacy(int launchIsAgreePrivacy) {
        putInt(APP_LAUNCH_PRIVACY, launchIsAgreePrivacy);
    }

    public static int isLaunchAgreePrivacy() {
        // -1 means the choice has never been stored.
        return getInt(APP_LAUNCH_PRIVACY, -1);
    }
}
