/*
 * Stores and reads per-device average values in the "rstatusAverage" table, each row holding uid,
 * deviceId, average and createTime. getContentValues and getSingleData convert between
 * RStatusAverage objects and rows. Reads return one device's averages within a time range, newest
 * first, and updSensorData replaces all of a device's rows with a new list inside one transaction
 * under DBHelper.LOCK.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.model.RStatusAverage;

import java.util.ArrayList;
import java.util.List;

/**
 * 产生的平均值数据
 */
public class RstatusAverageDao extends BaseDao {

    /**
     * Sets the table name that both queries build their SQL from.
     */
    public RstatusAverageDao() {
        tableName = "rstatusAverage";
    }

    public ContentValues getContentValues(RStatusAverage data) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("uid", data.getUid());
        contentValues.put("deviceId", data.getDeviceId());
        contentValues.put("average", data.getAverage());
        contentValues.put("createTime", data.getCreateTime());
        return contentValues;
    }

    /**
     * Reads each column by name, so the cursor must include uid, deviceId, average and createTime.
     */
    public RStatusAverage getSingleData(Cursor cursor) {
        RStatusAverage rStatusAverage = new RStatusAverage();
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        Double average = cursor.getDouble(cursor.getColumnIndex("average"));
        Long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        rStatusAverage.setUid(uid);
        rStatusAverage.setDeviceId(deviceId);
        rStatusAverage.setAverage(average);
        rStatusAverage.setCreateTime(createTime);
        return rStatusAverage;
    }

    /**
     * 查询统计数据--时间降序
     *
     * @param deviceId
     * @param startTime 起始时间
     * @param endTime   结束时间
     */
    public List<RStatusAverage> selRstatusAverageOrderDesc(String deviceId, long startTime, long endTime) {
        synchronized (DBHelper.LOCK) {
            List<RStatusAverage> rStatusAverages = new ArrayList<>();
            Cursor cursor = null;
            try {
                // The bounds are written into the SQL as numbers while deviceId is bound; BETWEEN
                // includes both ends, e.g. 100 and 200 match createTime 100 through 200.
                String str = "select * from " + tableName + " where " + "deviceId" + " = ? and " + "createTime" + " between " + startTime + " and " + endTime + " order by " + "createTime" + " desc";
                cursor = sDB.rawQuery(str, new String[]{deviceId});
                while (cursor.moveToNext()) {
                    RStatusAverage rStatusAverage = getSingleData(cursor);
                    rStatusAverages.add(rStatusAverage);
                }

            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
            }
            return rStatusAverages;
        }
    }

    /**
     * 保存传感器数据
     *
     * @param deviceId
     * @param rStatusAverages
     */
    public long updSensorData(String deviceId, List<RStatusAverage> rStatusAverages) {
        // A null or empty list leaves the device's stored rows untouched.
        if (rStatusAverages != null && !rStatusAverages.isEmpty()) {
            synchronized (DBHelper.LOCK) {
                try {
                    // The delete and the inserts run in one transaction; if one throws,
                    // setTransactionSuccessful is skipped and endTransaction commits none of them.
                    sDB.beginTransaction();
                    // All of the device's old rows are deleted before the inserts, so the table
                    // ends up holding only the new list for that device.
                    sDB.execSQL("delete from " + tableName + " where " + "deviceId" + "= ? ", new String[]{deviceId});
                    int size = rStatusAverages.size();
                    for (int i = 0; i < size; i++) {
                        RStatusAverage rStatusAverage = rStatusAverages.get(i);
                        sDB.insert(tableName, null, getContentValues(rStatusAverage));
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
        }
        // Returns 0 whatever happened above.
        return 0L;
    }
}
