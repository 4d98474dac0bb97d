/*
 * Holds the latest reading for each uid and deviceId pair in the "sensorDataLast" table.
 * insertData fills in a missing deviceId from the device table, then hands off to
 * insertSensorData. That method deletes, updates or inserts the row depending on delFlag and on
 * whether the incoming timestamp is newer. Lookups return one non-deleted row, newest timestamp
 * first. insertSensorData queries through getDB with its own Cursor type, while getSingleData
 * reads an android.database.Cursor.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.SensorData;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.tencent.wcdb.Cursor;

import java.util.Locale;

/**
 * sensorData dao类
 */
public class SensorDataDao extends AbstractBaseDao<SensorData> {

    public SensorDataDao() {
        tableName = "sensorDataLast";
    }

    public void insertSensorData(SensorData sensorData, String selection, String[] selectionArgs) {
        // Returns without touching the database when isSlectionArgNotNull rejects the arguments.
        if (!isSlectionArgNotNull(selectionArgs)) {
            return;
        }
        // The lookup, the write and the cursor close all happen under DBHelper.LOCK, so no other
        // holder of that lock can change the row between the check and the write.
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(getSelectHead(tableName) + selection, selectionArgs);
                if (cursor.moveToFirst()) {
                    int delFlag = sensorData.getDelFlag();
                    // A delFlag of 1 on an existing row deletes every row matching the selection
                    // rather than storing the flag.
                    if (delFlag == 1) {
                        getDB().execSQL(getDeleteHead(tableName) + selection, selectionArgs);
                    } else {
                        int oldTime = cursor.getInt(cursor.getColumnIndex("timestamp"));
                        // Only a strictly newer timestamp overwrites the row. With 1000 stored, an
                        // incoming 1000 or 900 is logged and dropped, while 1001 replaces the row.
                        if (sensorData.getTimestamp() > oldTime) {
                            getDB().update(tableName, getContentValues(sensorData), selection, selectionArgs);
                        } else {
                            MyLogger.wulog().d("本地数据是新数据.local timestamp:" + oldTime + ",server:" + sensorData);
                        }
                    }
                } else {
                    // When no row matches, the data is inserted whatever its delFlag is.
                    getDB().insert(tableName, null, getContentValues(sensorData));
                }
            } catch (Exception e) {
                // Failures are only logged, and the caller gets no signal.
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
        }
    }


    public SensorData selSensorDataByUidAndDeviceId(String uid, String deviceId) {
        String defaltFlag = "0";
        // Ordering by timestamp descending puts the newest non-deleted row first for getData.
        String selection = String.format(Locale.ENGLISH, "uid=? and deviceId = ? and delFlag =? order by timestamp desc", "delFlag");
        String[] selectionArgs = new String[]{uid, deviceId, defaltFlag};

        SensorData info = super.getData(selection, selectionArgs);
        return info;
    }

    public SensorData selSensorDataByUids(String[] uid) {
        if (uid==null){
            return null;
        }
        String defaltFlag = "0";
        // Builds one "?" per uid. For {"a","b"} the selection becomes "uid in (?,?) and delFlag =?
        // ..." with arguments {"a","b","0"}; the flag always takes the last slot.
        StringBuilder stringBuilder = new StringBuilder();
        int size = uid.length;
        // uid通过占位符传入
        String[] selectionArgs = new String[size + 1];
        for (int i = 0; i <size ; i++) {
            stringBuilder.append("?");
            // String.valueOf turns a null element into the text "null", which is then bound as
            // that string.
            selectionArgs[i] = String.valueOf(uid[i]);
            if (i<size -1){
                stringBuilder.append(",");
            }
        }
        selectionArgs[size] = defaltFlag;
        // Only one row comes back across all the given uids: the newest one that is not deleted.
        String selection = String.format(Locale.ENGLISH, "uid in (" + stringBuilder.toString() +") and delFlag =? order by timestamp desc", "delFlag");

        SensorData info = super.getData(selection, selectionArgs);
        return info;
    }

    /**
     * 根据uid查询
     *
     * @param uid
     * @return
     */
    public SensorData selSensorDataByUid(String uid) {
        return selSensorDataByUids(new String[]{uid});
    }


    @Override
    public SensorData getSingleData(android.database.Cursor c) {
        SensorData sensorData = new SensorData();
        String sensorDataLastId = c.getString(c.getColumnIndex("sensorDataLastId"));
        String uid = c.getString(c.getColumnIndex("uid"));
        String deviceId = c.getString(c.getColumnIndex("deviceId"));
        int timestamp = c.getInt(c.getColumnIndex("timestamp"));
        int batteryValue = c.getInt(c.getColumnIndex("batteryValue"));
        int coConcentration = c.getInt(c.getColumnIndex("coConcentration"));
        int hchoConcentration = c.getInt(c.getColumnIndex("hchoConcentration"));
        int temperature = c.getInt(c.getColumnIndex("temperature"));
        int humidity = c.getInt(c.getColumnIndex("humidity"));
        int alarmStatus = c.getInt(c.getColumnIndex("alarmStatus"));
        int pm25 = c.getInt(c.getColumnIndex("pm25"));
        int co2 = c.getInt(c.getColumnIndex("co2"));
        sensorData.setSensorDataLastId(sensorDataLastId);
        sensorData.setUid(uid);
        sensorData.setDeviceId(deviceId);
        sensorData.setTimestamp(timestamp);
        sensorData.setBatteryValue(batteryValue);

        sensorData.setCoConcentration(coConcentration);
        sensorData.setHchoConcentration(hchoConcentration);
        sensorData.setTemperature(temperature);
        sensorData.setPm25(pm25);
        sensorData.setCo2(co2);
        sensorData.setHumidity(humidity);
        sensorData.setAlarmStatus(alarmStatus);
        return sensorData;
    }

    @Override
    public ContentValues getContentValues(SensorData sensorData) {
        ContentValues values = getBaseContentValues(sensorData);
        if (sensorData instanceof SensorData) {
            values.put("sensorDataLastId", sensorData.getSensorDataLastId());
            values.put("uid", sensorData.getUid());
            values.put("deviceId", sensorData.getDeviceId());
            values.put("timestamp", sensorData.getTimestamp());
            values.put("batteryValue", sensorData.getBatteryValue());
            values.put("coConcentration", sensorData.getCoConcentration());
            values.put("hchoConcentration", sensorData.getHchoConcentration());
            values.put("pm25", sensorData.getPm25());
            values.put("co2", sensorData.getCo2());
            values.put("temperature", sensorData.getTemperature());
            values.put("humidity", sensorData.getHumidity());
            values.put("alarmStatus", sensorData.getAlarmStatus());
        }
        return values;
    }

    @Override
    public void insertData(SensorData sensorData) {
        // A deviceId that is null or "0" is replaced by the deviceId of the wifi device found for
        // the uid. If no device is found, the value stays as it was.
        if (sensorData != null && (sensorData.getDeviceId() == null || "0".equals(sensorData.getDeviceId()))) {
            MyLogger.wulog().i("上报的数据无deviceId，主动查询device表补齐");
            Device device = DeviceDao.getInstance().getWifiDeviceByUid(sensorData.getUid());
            if (device != null) {
                sensorData.setDeviceId(device.getDeviceId());
            }
        }
        // The existing row is matched on uid and deviceId together, so one uid keeps separate rows
        // for different devices.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? ", "uid", "deviceId");
        String selectionArgs[] = new String[]{sensorData.getUid(), sensorData.getDeviceId()};
        insertSensorData(sensorData, selection, selectionArgs);
    }
}
