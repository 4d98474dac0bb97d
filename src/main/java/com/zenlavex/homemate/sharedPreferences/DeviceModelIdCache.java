/*
 * Caches each device's model id as a string in the private device_model_id_spf_name file, keyed by
 * the device id followed by "DeviceModelId" (for example, "d1" gives "d1DeviceModelId"). The
 * caller passes the context; a null context makes writes do nothing and reads return "".
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceModelIdCache {

    private static final String TAG = "DeviceModelIdCache";
    private static final String SPF_NAME = "device_model_id_spf_name";
    private static final String DEVICEMODELID = "DeviceModelId";

    public static void saveDeviceModelId(Context context, String deviceId, String modelId) {
        if (context == null) {
            return;
        }
        SharedPreferences spf = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        // deviceId is not checked, so string concatenation turns a null id into the key
        // "nullDeviceModelId". commit() writes synchronously.
        edit.putString(getKey(deviceId), modelId);
        edit.commit();
    }

    /**
     * 获取modelId
     *
     * @param context
     * @param deviceId
     * @return modelId，context为空或未缓存时返回空字符串
     */
    public static String getDeviceModelId(Context context, String deviceId) {
        if (context == null) {
            return "";
        }
        SharedPreferences spf = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
        return spf.getString(getKey(deviceId), "");
    }

    private static String getKey(String deviceId) {
        return deviceId + DEVICEMODELID;
    }


}
