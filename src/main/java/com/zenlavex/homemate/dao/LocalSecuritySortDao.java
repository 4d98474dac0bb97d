/*
 * Keeps a per-family, per-user list of devices in the localSecuritySort table, keyed by the triple
 * familyId, userId and deviceId, with rows mapped through getSingleData and getContentValues.
 * Reads return only rows whose device still exists and whose updateTime is later than that
 * device's createTime, newest first.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.LocalSecuritySort;

import java.util.List;
import java.util.Locale;

/**
 * 本地安防区域保存
 */
public class LocalSecuritySortDao extends AbstractBaseDao<LocalSecuritySort> {

    public LocalSecuritySortDao() {
        tableName = "localSecuritySort";
    }

    /**
     * 删除数据  根据设备ID
     *
     * @param deviceId 设备ID
     */
    public void deleteData(String deviceId) {
        // Removes this device's rows for every family and user.
        String where = String.format(Locale.ENGLISH, " %s=? ", "deviceId");
        String[] selectionArgs = new String[]{deviceId};
        super.delelte(where, selectionArgs);
    }

    /**
     * 查询安防设备分区
     *
     * @return 返回安防分区
     */
    public List<LocalSecuritySort> selSecuritySortDevice(String familyId, String userId) {
        // The correlated subquery keeps a row only if a device with its deviceId exists and the
        // row's updateTime is later than that device's createTime, so rows saved before the device
        // row was created are hidden. The arguments bind familyId, userId and delFlag "0", in that
        // order.
        String where=String.format(Locale.ENGLISH,"%s=? and %s=? and %s=? and %s in (%s) order by updateTime desc",
                "familyId", "userId", "delFlag",tableName + ".deviceId",
                                    "select device.deviceId from device where device.deviceId=localSecuritySort.deviceId and localSecuritySort.updateTime>device.createTime");
        String selection = where;
        String[] selectionArgs = new String[]{familyId, userId, "0"};
        return super.getListData(selection, selectionArgs);
    }

    @Override
    public void insertData(LocalSecuritySort data) {
        String where=String.format(Locale.ENGLISH,"%s=? and %s=? and %s=?","familyId", "userId", "deviceId");
        // The family, user and device triple is the match condition passed to the base insertData.
        super.insertData(data,where,new String[]{data.getFamilyId(),data.getUserId(),data.getDeviceId()});
    }

    @Override
    public ContentValues getContentValues(LocalSecuritySort data) {
        ContentValues values = getBaseContentValues(data);
        String familyId = data.getFamilyId();
        String userId = data.getUserId();
        String deviceId = data.getDeviceId();
        // Only the three key columns are added here; the other fields come from
        // getBaseContentValues.
        values.put("familyId", familyId);
        values.put("userId", userId);
        values.put("deviceId", deviceId);

        return values;
    }

    @Override
    public LocalSecuritySort getSingleData(Cursor cursor) {
        LocalSecuritySort data = new LocalSecuritySort();
        String userId;
        String familyId;
        String deviceId;
        setCommonEnd(cursor, data);
        userId = cursor.getString(cursor.getColumnIndex("userId"));
        familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        data.setUserId(userId);
        data.setFamilyId(familyId);
        data.setDeviceId(deviceId);
        return data;
    }

    public void deleteData(String familyId, String userId, String deviceId) {
        String where = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? ", "familyId", "userId", "deviceId");
        // Deletes only the row matching all three keys, unlike deleteData(deviceId), which clears
        // the device for everyone.
        super.delelte(where, new String[]{familyId, userId, deviceId});
    }
}
