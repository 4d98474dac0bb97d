/*
 * Keeps two integer colour-temperature values, value2 and value3, for each device group, in a
 * separate preferences file per group named "ViHome_SPF" followed by the group id. Inside that
 * file the keys are the group id followed by "value2" or "value3". Reads return 128 or 262 when
 * nothing was stored. Because each group has its own file, clear(groupId) drops both values of one
 * group without touching the others.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 设备分组的SharedPreference缓存类。
 */
public class GroupCache {

    private static final String VALUE2 = "value2";
    private static final String VALUE3 = "value3";

    /**
     * These defaults are returned when a group has no stored value; the getters return 0 instead
     * only when the context is null.
     */
    private static final int TEMPLIGHT_DEFAULT_VALUE2 = 128;
    private static final int TEMPLIGHT_DEFAULT_VALUE3 = 262;


    /**
     * 获取缓存的色温值。
     *
     * @param context
     * @return
     */
    public static int getTempLightValue2(Context context, String groupId) {
        if (context == null) {
            return 0;
        }
        // Unlike the setter, this getter does not check groupId. An empty id therefore reads the
        // file named exactly "ViHome_SPF", with key "value2".
        String spfName = "ViHome_SPF" + groupId;
        SharedPreferences sp = context.getSharedPreferences(spfName, Context.MODE_PRIVATE);
        int value2 = sp.getInt(groupId + VALUE2, TEMPLIGHT_DEFAULT_VALUE2);
        return value2;
    }

    /**
     * 保存色温值。
     *
     * @param context
     */
    public static void setTempLightValue2(Context context, String groupId, int value2) {
        MyLogger.sLog().d("groupId:" + groupId + "  value2:" + value2);
        // The log line runs before validation. The write uses commit(), which blocks until the
        // file is saved.
        if (context == null || StringUtil.isEmpty(groupId)) {
            return;
        }
        String spfName = "ViHome_SPF" + groupId;
        SharedPreferences sp = context.getSharedPreferences(spfName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(groupId + VALUE2, value2);
        edit.commit();
    }

    /**
     * 获取缓存的色温值。
     *
     * @param context
     * @return
     */
    public static int getTempLightValue3(Context context, String groupId) {
        if (context == null) {
            return 0;
        }
        String spfName = "ViHome_SPF" + groupId;
        SharedPreferences sp = context.getSharedPreferences(spfName, Context.MODE_PRIVATE);
        int value2 = sp.getInt(groupId + VALUE3, TEMPLIGHT_DEFAULT_VALUE3);
        return value2;
    }

    /**
     * 保存色温值。
     *
     * @param context
     */
    public static void setTempLightValue3(Context context, String groupId, int value3) {
        if (context == null || StringUtil.isEmpty(groupId)) {
            return;
        }
        String spfName = "ViHome_SPF" + groupId;
        SharedPreferences sp = context.getSharedPreferences(spfName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(groupId + VALUE3, value3);
        edit.commit();
    }

    /**
     * Clears every key in this group's file with apply(), which returns before the disk write.
     * After that, the getters return 128 and 262 again.
     */
    public static void clear(String groupId) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            return;
        }
        try {
            SharedPreferences reportPhone = context.getSharedPreferences("ViHome_SPF" + groupId, Context.MODE_PRIVATE);
            SharedPreferences.Editor eReportPhone = reportPhone.edit();
            eReportPhone.clear();
            eReportPhone.apply();
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }
}
