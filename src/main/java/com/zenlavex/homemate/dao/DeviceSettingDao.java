/*
 * Reads and writes per-device configuration parameters in the deviceSetting table, each row keyed
 * by deviceId and paramId with a paramValue string. Single-value lookups go through
 * getDeviceSetting, which takes the newest row by updateTime. Typed getters parse paramValue with
 * Integer.parseInt and fall back to fixed defaults when the device id is null or no row exists. A
 * stored value that is not numeric makes those getters throw NumberFormatException. Writes either
 * update a row matched on uid, deviceId and paramId, or insert a row paired with a
 * paramId-and-deviceId condition.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.List;
import java.util.Locale;

public class DeviceSettingDao extends AbstractBaseDao<DeviceSetting> {

    private static DeviceSettingDao ourInstance = new DeviceSettingDao();

    private DeviceSettingDao() {
        tableName = "deviceSetting";
    }

    public static DeviceSettingDao getInstance() {
        return ourInstance;
    }


    /**
     * Returns 5 when deviceId is null or no "keep_time" row exists, otherwise the parsed value of
     * the newest row.
     */
    public int getAlarmKeepTime(String deviceId) {
        if (deviceId == null) {
            return 5; //默认持续时间
        }
        int result = 5;
        DeviceSetting keepTimeSetting = getDeviceSetting(deviceId, "keep_time");
        if (keepTimeSetting != null) {
            result = Integer.parseInt(keepTimeSetting.getParamValue());
        }
        return result;
    }

    /**
     * Same pattern as getAlarmKeepTime, using the "volume" parameter and a default of 80.
     */
    public int getAlarmVolume(String deviceId) {
        if (deviceId == null) {
            return 80; //默认音量
        }
        int result = 80;
        DeviceSetting volumeSetting = getDeviceSetting(deviceId, "volume");
        if (volumeSetting != null) {
            result = Integer.parseInt(volumeSetting.getParamValue());
        }
        return result;
    }

    /**
     * Same pattern, using the "media_type" parameter and a default of 1.
     */
    public int getAlarmMediaType(String deviceId) {
        if (deviceId == null) {
            return 1; //默认声音模式
        }
        int result = 1;
        DeviceSetting modelSetting = getDeviceSetting(deviceId, "media_type");
        if (modelSetting != null) {
            result = Integer.parseInt(modelSetting.getParamValue());
        }
        return result;
    }

    public DeviceSetting getDeviceSetting(String deviceId, String paramId) {
        // Several rows can match one device and paramId; ordering by updateTime descending makes
        // the most recently updated one the first candidate.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? order by %s desc",
                "deviceId", "paramId", "updateTime");
        String[] selectionArgs = new String[]{deviceId, paramId};
        return super.getData(selection, selectionArgs);
    }

    public String getParamValue(String deviceId, String paramId) {
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? order by %s desc",
                "deviceId", "paramId", "updateTime");
        String[] selectionArgs = new String[]{deviceId, paramId};
        // Fetches only the paramValue column rather than building a full DeviceSetting.
        return super.getArraySingleData("paramValue", selection, selectionArgs);
    }

    /**
     * The first argument is bound to paramId and the second to uid, whatever their parameter names
     * suggest.
     */
    public List<DeviceSetting> getDeviceSettings(String sceneId, String areaId) {
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? ",
                "paramId", "uid");
        String[] selectionArgs = new String[]{sceneId, areaId};
        return getListData(selection, selectionArgs);
    }

    /**
     * Matches the paramId across all devices, newest first; getGeneralGateDeviceIds in
     * DistributionBoxDao relies on this.
     */
    public List<DeviceSetting> getDeviceSettingsByParamId(String sceneId) {
        String selection = String.format(Locale.ENGLISH, "%s=?  order by %s desc",
                "paramId", "updateTime");
        String[] selectionArgs = new String[]{sceneId};
        return getListData(selection, selectionArgs);
    }

    public List<DeviceSetting> getDeviceSettingsbyDeviceIdAndParamId(String paramId, List<String> deviceIds) {
        StringBuffer stringBuffer = new StringBuffer();
        String[] selectionArgs = new String[]{paramId};
        if (CollectionUtils.isNotEmpty(deviceIds)) {
            int size = deviceIds.size();
            // 设备ID作为绑定参数传入
            selectionArgs = new String[size + 1];
            selectionArgs[0] = paramId;
            for (int i = 0; i < size; i++) {
                stringBuffer.append("?");
                selectionArgs[i + 1] = String.valueOf(deviceIds.get(i));
                if (i < size - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        // With a null or empty list, the in-list stays empty and only paramId is bound.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s in (%s) ",
                "paramId", "deviceId", stringBuffer.toString());
        return getListData(selection, selectionArgs);
    }

    /**
     * @return 返回延时时间
     */
    public int getLightDelayTime(String deviceId) {
        if (deviceId == null) {
            return 0;
        }
        int delayTime = 0;
        // Only devices for which ProductManager.isSkyRGBW returns true can have a delay; every
        // other device gets 0.
        if (ProductManager.isSkyRGBW(deviceId)) {
            DeviceSetting levelDelayEnableSetting = getDeviceSetting(deviceId, "level_delay_enable");
            if (levelDelayEnableSetting != null && levelDelayEnableSetting.isEnable()) {
                DeviceSetting levelDelayTimeSetting = getInstance().getDeviceSetting(deviceId,
                        "level_delay_time");
                if (levelDelayTimeSetting != null) {
                    // The stored value is scaled by 10, so a paramValue of "3" yields 30; it is
                    // read only while "level_delay_enable" exists and reports enabled.
                    delayTime = Integer.parseInt(levelDelayTimeSetting.getParamValue());
                    delayTime *= 10;
                }
            }
        }
        return delayTime;
    }

    /**
     * Unlike the alarm getters, there is no null check on deviceId; a missing "panel_type" row
     * gives 0.
     */
    public int getPanelType(String deviceId) {
        DeviceSetting deviceSetting = getDeviceSetting(deviceId, "panel_type");
        int type = 0;
        if (deviceSetting != null) {
            type = Integer.parseInt(deviceSetting.getParamValue());
        }
        return type;
    }

    /**
     * 按uid、设备ID和参数ID更新设备设置
     */
    public void updateDevice(DeviceSetting config) {
        // Updates only rows that match all three keys; if none match, nothing is inserted.
        if (config == null) {
            return;
        }
        String whereSql = String.format(Locale.ENGLISH, "%s= ? and %s = ? and %s = ? ",
                "uid", "deviceId",
                "paramId");
        String[] whereArgs = new String[]{config.getUid(), config.getDeviceId(), config.getParamId()};
        ContentValues cv = getContentValues(config);
        super.updateColumn(cv, whereSql, whereArgs);
    }

    @Override
    public ContentValues getContentValues(DeviceSetting data) {
        // Unlike the property-status DAO, updateTime on the object is left as the caller set it.
        ContentValues cv = getBaseContentValues(data);
        cv.put("paramId", data.getParamId());
        cv.put("paramType", data.getParamType());
        cv.put("paramValue", data.getParamValue());
        cv.put("deviceId", data.getDeviceId());
        return cv;
    }

    @Override
    public DeviceSetting getSingleData(Cursor cursor) {
        DeviceSetting data = new DeviceSetting();
        setCommonEnd(cursor, data);
        data.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        data.setParamId(cursor.getString(cursor.getColumnIndex("paramId")));
        // paramType is read as an integer, while paramValue stays a string for the typed getters
        // to parse.
        data.setParamType(cursor.getInt(cursor.getColumnIndex("paramType")));
        data.setParamValue(cursor.getString(cursor.getColumnIndex("paramValue")));
        return data;
    }


    @Override
    public void insertData(DeviceSetting data) {
        // The pairing condition uses paramId and deviceId only, not uid as updateDevice does.
        String where = String.format(Locale.ENGLISH, "%s=? and %s=?",
                "paramId", "deviceId");
        String[] whereArgs = new String[]{data.getParamId(), data.getDeviceId()};
        MyLogger.hlog().i("insertData:" + data);
        super.insertData(data, where, whereArgs);
    }
}
