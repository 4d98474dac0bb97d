/*
 * Caches live readings for distribution-box devices (current, power, power factor, voltage, alarm
 * masks, overload values), one row per deviceId in distributionBoxData. The DAO uses the raw
 * AbstractBaseDao type, so reads are cast to DistributionBoxCacheData and writes ignore other
 * BaseBo types. updateData creates a row filled with DEFAULT_VALUE the first time a device is
 * seen, then rewrites one named column. isDataEable and getEableDeviceId treat a device as usable
 * only if its row has a positive mainsVoltage and the same extAddr. updateVoltageData zeroes the
 * voltage of other rows sharing an extAddr, which removes them from that check.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.DistributionBoxCacheData;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 空开套接字数据存储
 */
public class DistributionBoxDao extends AbstractBaseDao {


    /**
     * 数据无效
     */
    public static final int DEFAULT_VALUE = -1;
    /**
     * Eager singleton; the synchronized methods below all lock on this one instance.
     */
    private static DistributionBoxDao ourInstance = new DistributionBoxDao();

    private DistributionBoxDao() {
        tableName = "distributionBoxData";
    }

    public static DistributionBoxDao getInstance() {
        return ourInstance;
    }

    @Override
    public ContentValues getContentValues(BaseBo data) {
        // For any object that is not a DistributionBoxCacheData, only the base columns are
        // produced.
        ContentValues cv = getBaseContentValues(data);
        if (data instanceof DistributionBoxCacheData) {
            DistributionBoxCacheData result = (DistributionBoxCacheData) data;
            cv.put("uid", result.getUid());
            cv.put("deviceId", result.getDeviceId());
            cv.put("mainsCurrent", result.getMainsCurrent());
            cv.put("power", result.getPower());
            cv.put("powerFactor", result.getPowerFactor());
            cv.put("mainsVoltage", result.getMainsVoltage());
            cv.put("extAddr", result.getExtAddr());
            cv.put("mainsAlarmMask", result.getMainsAlarmMask());
            cv.put("AlarmMask_16bit", result.getAlarmMask_16bit());
            cv.put("currentOverload", result.getCurrentOverload());
            cv.put("voltageOverload", result.getVoltageOverload());
        }
        return cv;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        // Always builds a DistributionBoxCacheData, which the casts in the lookup methods depend
        // on.
        DistributionBoxCacheData data = new DistributionBoxCacheData();
        setCommonEnd(cursor, data);
        data.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        data.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        data.setMainsCurrent(cursor.getInt(cursor.getColumnIndex("mainsCurrent")));
        data.setPower(cursor.getInt(cursor.getColumnIndex("power")));
        data.setPowerFactor(cursor.getInt(cursor.getColumnIndex("powerFactor")));
        data.setMainsAlarmMask(cursor.getInt(cursor.getColumnIndex("mainsAlarmMask")));
        data.setAlarmMask_16bit(cursor.getInt(cursor.getColumnIndex("AlarmMask_16bit")));
        data.setMainsVoltage(cursor.getInt(cursor.getColumnIndex("mainsVoltage")));
        data.setExtAddr(cursor.getString(cursor.getColumnIndex("extAddr")));
        data.setCurrentOverload(cursor.getInt(cursor.getColumnIndex("currentOverload")));
        data.setVoltageOverload(cursor.getInt(cursor.getColumnIndex("voltageOverload")));
        return data;
    }

    @Override
    public void insertData(BaseBo data) {
        // Non-cache objects are dropped silently; the pairing condition is deviceId alone,
        // matching the one-row-per-device layout.
        if (data instanceof DistributionBoxCacheData) {
            DistributionBoxCacheData result = (DistributionBoxCacheData) data;
            String where = String.format(Locale.ENGLISH,
                    "%s=? ", "deviceId");
            String[] whereArgs = new String[]{result.getDeviceId()};
            super.insertData(data, where, whereArgs);
        }
    }

    /**
     * 查询该设备是否有电压大于0且extAddr相同的数据
     */
    public boolean isDataEable(String deviceId, String extAddr) {
        String selection = String.format(Locale.ENGLISH,
                "%s=? and %s > ? and %s = ?", "deviceId", "mainsVoltage", "extAddr");
        // The threshold 0 is bound as text, so "mainsVoltage > ?" compares against the string "0".
        String[] selectionArgs = new String[]{deviceId, String.valueOf(0), extAddr};
        DistributionBoxCacheData boSokect = (DistributionBoxCacheData) super.getData(selection, selectionArgs);
        return boSokect != null;
    }

    /**
     * 获取可用的空开插座
     */
    public List<String> getEableDeviceId(List<Device> devices) {
        List<String> deviceIds = new ArrayList<>();
        if (devices != null && devices.size() > 0) {
            for (Device device : devices) {
                //类型64的设备需端点大于1且有可用的空开数据
                if (device.getDeviceType() == 64) {
                    if (device.getEndpoint() > 1) {
                        if (isDataEable(device.getDeviceId(), device.getExtAddr())) {
                            deviceIds.add(device.getDeviceId());
                        }
                    }
                } else {
                    if (device.getEndpoint() > 0) {
                        deviceIds.add(device.getDeviceId());
                    }
                }
            }
        }
        return deviceIds;
    }

    /**
     * 空开套接字缓存model
     */
    public DistributionBoxCacheData getDistributionBoxCacheData(String deviceId) {
        String selection = String.format(Locale.ENGLISH,
                "%s=? ", "deviceId");
        String[] selectionArgs = new String[]{deviceId};
        return (DistributionBoxCacheData) super.getData(selection, selectionArgs);
    }

    /**
     * 更新空开数据
     */
    public synchronized void updateData(String deviceId, String columnVal, int result) {
        // Check-then-insert runs under the instance lock, so two synchronized calls on this DAO
        // cannot both create the default row.
        DistributionBoxCacheData distributionBoxCacheData = getDistributionBoxCacheData(deviceId);
        if (distributionBoxCacheData == null) {
            DeviceDao deviceDao = DeviceDao.getInstance();
            Device device = deviceDao.getDevice(deviceId);
            distributionBoxCacheData = new DistributionBoxCacheData();
            distributionBoxCacheData.setDeviceId(deviceId);
            if (device != null) {
                distributionBoxCacheData.setExtAddr(device.getExtAddr());
            }
            // New rows start with -1 (DEFAULT_VALUE) for power, power factor and current; other
            // columns take their Java defaults unless set.
            distributionBoxCacheData.setPower(DEFAULT_VALUE);
            distributionBoxCacheData.setPowerFactor(DEFAULT_VALUE);
            distributionBoxCacheData.setMainsCurrent(DEFAULT_VALUE);
            getInstance().insertData(distributionBoxCacheData);
        }
        // columnVal names the column directly in the SQL text and result is formatted into it. For
        // example ("d1", "power", 120) gives "update distributionBoxData set power = '120' where
        // deviceId = ?".
        String sql = String.format(Locale.ENGLISH, "update %s set %s = '%d' where %s = ?",
                tableName, columnVal, result, "deviceId");
        super.executeSql(sql, new String[]{deviceId});
    }

    /**
     * 更新空开告警
     */
    public void updateMainsAlarmMask(String deviceId, int result, long lastUpdateTime) {
        // Rewrites the alarm mask and updateTime of an existing row only; unlike updateData, it
        // never creates one.
        if (deviceId == null) return;
        String sql = String.format(Locale.ENGLISH, "update %s set %s = '%d', %s ='%s' where %s = ? ",
                tableName, "mainsAlarmMask",
                result, "updateTime", String.valueOf(lastUpdateTime), "deviceId");
        super.executeSql(sql, new String[]{deviceId});
    }

    /**
     * 更新空开电压
     */
    public synchronized void updateVoltageData(String extAddr, String deviceId) {
        if (extAddr == null || deviceId == null) return;
        // Zeroes mainsVoltage on every row with the given extAddr except the given device, so
        // afterwards only that device can still pass isDataEable for that extAddr.
        String updateValue =
                String.format(Locale.ENGLISH, "update %s set %s = '%d' where %s = ? and %s!=?", tableName, "mainsVoltage", 0,
                        "extAddr", "deviceId");
        super.executeSql(updateValue, new String[]{extAddr, deviceId});

    }

    /**
     * 标记删除空开数据
     */
    public synchronized void deleteData(String deviceId) {
        // Marks rows with delFlag "1" instead of removing them, leaving the row in the table.
        String updateValue = String.format(Locale.ENGLISH, "UPDATE %s SET %s= ? where %s =? ", tableName,
                "delFlag", "deviceId");
        String[] args = {"1", deviceId};
        super.executeSql(updateValue, args);

    }


    /**
     * 获取通用网关的deviceId
     */
    public List<String> getGeneralGateDeviceIds() {
        List<String> generalGateDeviceIds = new ArrayList<>();
        DeviceSettingDao deviceSettingDao = DeviceSettingDao.getInstance();
        // Each "general_gate" setting stores a device id in its paramValue; results come newest
        // first and duplicates are kept.
        List<DeviceSetting> deviceSettings = deviceSettingDao.getDeviceSettingsByParamId("general_gate");
        if (CollectionUtils.isNotEmpty(deviceSettings)) {
            for (DeviceSetting deviceSetting : deviceSettings) {
                if (deviceSetting != null) {
                    generalGateDeviceIds.add(deviceSetting.getParamValue());
                }
            }
        }
        return generalGateDeviceIds;
    }
}
