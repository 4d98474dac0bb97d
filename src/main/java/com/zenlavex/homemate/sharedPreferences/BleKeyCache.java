/*
 * Keeps Bluetooth lock data in two places. The device-info response is serialized to JSON and
 * stored through BaseCache under a key derived from the session. The user update time lives in the
 * device-setting table as a "userUpdateTime" row for the device matched by blueExtAddr. clear
 * wipes only the separate "ble_key" preferences file, so it touches neither of these.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.lock.response.BleQueryDeviceInfoResponse;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.util.ConverterUtils;
import com.zenlavex.homemate.util.StringUtil;

public class BleKeyCache extends BaseCache {
    private static final String KEY = "zenlavexBleKey";
    private static final String SHAREDPREFERENCES_KEY = "ble_key";
    private static final String INFO = "info";

    public static void clear(Context context) {
        // Locks on the KEY string constant, so only callers that lock the same object are
        // serialized against this clear. The write uses apply, so it reaches disk asynchronously.
        synchronized (KEY) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * 保存蓝牙信息到Cache
     *
     * @param session
     * @param response 设备信息
     */
    public static void saveBleDeviceInfo(String session, BleQueryDeviceInfoResponse response) {
        // context here is the one inherited from BaseCache, not a parameter. Both info methods
        // refuse to run without it and only log the error.
        if (context == null) {
            MyLogger.commLog().e("error.context = null");
            return;
        }
        if (TextUtils.isEmpty(session)) {
            MyLogger.commLog().e("error.blueExtAddr = null");
            return;
        }
        // The session plus the INFO suffix is passed through getKey, and getBleDeviceInfo must
        // build the key the same way to find the entry.
        String key2 = getKey(session + INFO);
        Json json = Json.get();
        String valueJson = json.toJson(response);
        putString(key2, valueJson);
    }

    /**
     * 获取蓝牙信息
     *
     * @param session
     * @return
     */
    public static BleQueryDeviceInfoResponse getBleDeviceInfo(String session) {
        if (context == null) {
            MyLogger.commLog().e("error.context = null");
            return null;
        }
        if (TextUtils.isEmpty(session)) {
            MyLogger.commLog().e("error.blueExtAddr = null");
            return null;
        }
        String key2 = getKey(session + INFO);
        String valueJson = getString(key2, "");
        // An empty or missing entry yields null without a parse attempt. Callers therefore get
        // null both for bad input and for no cached info.
        if (StringUtil.isEmpty(valueJson)) {
            return null;
        }
        Json json = Json.get();
        BleQueryDeviceInfoResponse response = json.toObject(valueJson, BleQueryDeviceInfoResponse.class);
        return response;
    }

    public static void saveUpdateTime(String blueExtAddr, long timestamp) {
        MyLogger.hlog().i("saveUpdateTime:" + blueExtAddr + ",timestamp:" + timestamp);
        if (StringUtil.isEmpty(blueExtAddr)) {
            return;
        }
        // A blueExtAddr with no matching device makes this a no-op, and the timestamp is not
        // stored anywhere.
        Device device = DeviceDao.getInstance().getDeviceByColumn("blueExtAddr", blueExtAddr);
        if (device != null) {
            DeviceSetting setting = DeviceSettingDao.getInstance().getDeviceSetting(device.getDeviceId(), "userUpdateTime");
            // When no row exists yet, one is created with the INT param type ordinal. The
            // timestamp is stored as decimal text, e.g. 1500 becomes "1500", and insertData is
            // called for both new and existing rows.
            if (setting == null) {
                setting = new DeviceSetting();
                setting.setDeviceId(device.getDeviceId());
                setting.setParamId("userUpdateTime");
                setting.setParamType(DeviceSetting.ParmType.INT.ordinal());
            }
            setting.setParamValue(timestamp + "");
            MyLogger.hlog().i("更新到数据库:"+setting);
            DeviceSettingDao.getInstance().insertData(setting);
        }
    }

    public static long getUpdateTime(String blueExtAddr) {
        MyLogger.hlog().i("getUpdateTime:" + blueExtAddr);
        if (StringUtil.isEmpty(blueExtAddr)) {
            return 0L;
        }
        Device device = DeviceDao.getInstance().getDeviceByColumn("blueExtAddr", blueExtAddr);
        if (device != null) {
            DeviceSetting setting = DeviceSettingDao.getInstance().getDeviceSetting(device.getDeviceId(), "userUpdateTime");
            if (setting != null) {
                // Parses the stored text back to a long. A missing device, a missing row or an
                // unparsable value all give 0.
                return ConverterUtils.toLong(setting.getParamValue(), 0L);
            }
        }
        return 0L;
    }
}
