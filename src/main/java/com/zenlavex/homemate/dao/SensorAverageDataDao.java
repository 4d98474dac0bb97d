/*
 * Keeps hourly sensor values (average, max and min for each time) in the "sensorAverageData"
 * table. It works on sDB directly and guards queries and inserts with DBHelper.LOCK. updSensorData
 * replaces one device's values for a dataType by deleting the old rows and inserting the new list.
 * The two selects read them back through getSingleData, either in stored order or with the largest
 * time first. A missing average is stored as -1 and read back as null.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.SensorHourData;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器以小时为平均值的数据
 */
public class SensorAverageDataDao extends BaseDao {

    public SensorAverageDataDao() {
        tableName = "sensorAverageData";
    }

    public ContentValues getContentValues(SensorHourData sensorHourData) {
        ContentValues values = new ContentValues();
        values.put("familyId", sensorHourData.getFamilyId());
        values.put("uid", sensorHourData.getUid());
        values.put("deviceId", sensorHourData.getDeviceId());
        values.put("dataType", sensorHourData.getDataType());
        // A null average is written as -1. getSingleData maps -1 back to null.
        values.put("average", sensorHourData.getAverage() == null ? -1 : sensorHourData.getAverage());
        values.put("max", sensorHourData.getMax());
        values.put("min", sensorHourData.getMin());
        values.put("time", sensorHourData.getTime());
        return values;
    }

    public SensorHourData getSingleData(Cursor c) {
        SensorHourData sensorHourData = new SensorHourData();
        String familyId = c.getString(c.getColumnIndex("familyId"));
        String uid = c.getString(c.getColumnIndex("uid"));
        String deviceId = c.getString(c.getColumnIndex("deviceId"));
        String dataType = c.getString(c.getColumnIndex("dataType"));
        Float average = c.getFloat(c.getColumnIndex("average"));
        String time = c.getString(c.getColumnIndex("time"));
        Float max = c.getFloat(c.getColumnIndex("max"));
        Float min = c.getFloat(c.getColumnIndex("min"));

        sensorHourData.setFamilyId(familyId);
        sensorHourData.setUid(uid);
        sensorHourData.setDeviceId(deviceId);
        sensorHourData.setDataType(dataType);
        // Any stored -1 comes back as null, including a real average of exactly -1. Other values,
        // such as 21.5, pass through unchanged.
        sensorHourData.setAverage(average == -1 ? null : average);
        sensorHourData.setMax(max);
        sensorHourData.setMin(min);
        sensorHourData.setTime(time);
        return sensorHourData;
    }


    public List<SensorHourData> selSensorDataByDeviceIdAndFamilyId(String familyId, String deviceId, int type) {
        // The cursor is opened and drained under DBHelper.LOCK. If an exception occurs it is
        // logged and the rows read so far are returned, so callers get a list, never null, even
        // when nothing matches.
        synchronized (DBHelper.LOCK) {
            List<SensorHourData> sensorHourDatas = new ArrayList<>();
            Cursor c = null;
            try {
                // tableName is concatenated into the SQL, while the three filter values are bound
                // as arguments (type 3 is bound as "3").
                String selection = "select * from " + tableName + " where familyId = ? and deviceId = ? and dataType = ?";
                c = sDB.rawQuery(selection, new String[]{familyId, deviceId, type + ""});
                while (c.moveToNext()) {
                    sensorHourDatas.add(getSingleData(c));
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(c);
            }
            return sensorHourDatas;
        }
    }

    public List<SensorHourData> selSensorDataOrderDesc(String familyId, String deviceId, int type) {
        synchronized (DBHelper.LOCK) {
            List<SensorHourData> sensorHourDatas = new ArrayList<>();
            Cursor c = null;
            try {
                // Runs the same query as selSensorDataByDeviceIdAndFamilyId, with rows ordered by
                // the time column, largest first.
                String selection = "select * from " + tableName + " where familyId = ? and deviceId = ? and dataType = ? order by time desc";
                c = sDB.rawQuery(selection, new String[]{familyId, deviceId, type + ""});
                while (c.moveToNext()) {
                    sensorHourDatas.add(getSingleData(c));
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(c);
            }
            return sensorHourDatas;
        }
    }


    public long updSensorData(String familyId,String uid, String dataType, String deviceId, List<SensorHourData> objects) {
        // A null or empty list returns 0 before anything is deleted, so the stored values are
        // kept.
        if (objects == null || objects.isEmpty()) {
            return 0;
        }
        synchronized (DBHelper.LOCK) {
            try {
                // The delete and all inserts share one transaction. setTransactionSuccessful is
                // reached only if every step returns without throwing; otherwise endTransaction
                // rolls all of them back.
                sDB.beginTransaction();
                sDB.execSQL("delete from " + tableName + " where familyId=? and uid=? and " +
                        "dataType = ? and deviceId= ? ", new String[]{familyId,uid, dataType, deviceId});
                int size = objects.size();
                for (int i = 0; i < size; i++) {
                    SensorHourData hourData = objects.get(i);
                    sDB.insert(tableName, null, getContentValues(hourData));
                    DBHelper.closeCursor(null);
                }
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                sDB.endTransaction();
            }
        }
        // The result is 0 whether or not any rows were written.
        return 0L;
    }
}
