/*
 * Stores the last set air-conditioner temperature per device in the shared "ViHome_SPF"
 * preferences, keyed by the device id followed by "conditioner_temp".
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.util.StringUtil;

/**
 * 空调温度缓存
 */
public class ConditionCache {

    private static final int DEFAULT_TEMPERATURE = 23;
    /**
     * 设置后空调温度
     */
    private static final String CONDITIONER_TEMP = "conditioner_temp";


    /**
     * 设置空调温度
     *
     * @param context
     * @param temp     设置后温度
     * @param deviceId
     */
    public static void setConditionerTemp(Context context, int temp, String deviceId) {
        if (context == null || StringUtil.isEmpty(deviceId)) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // For device id "d1" the key is "d1conditioner_temp". commit makes the write synchronous.
        editor.putInt(deviceId + CONDITIONER_TEMP, temp);
        editor.commit();
    }

    /**
     * 获取空调温度
     *
     * @param context
     * @param deviceId
     * @return 设置后温度，未保存时返回默认温度，参数无效时返回 -1
     */
    public static int getConditionerTemp(Context context, String deviceId) {
        if (context == null || StringUtil.isEmpty(deviceId)) {
            return -1;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        // Returns 23 when this device has no stored value. The -1 above marks bad arguments, so
        // callers can tell an unset temperature from invalid input.
        return sharedPreferences.getInt(deviceId + CONDITIONER_TEMP, DEFAULT_TEMPERATURE);
    }
}
