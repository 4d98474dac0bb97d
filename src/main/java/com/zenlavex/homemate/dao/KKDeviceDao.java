/*
 * Stores K+ device records in the kkDevice table, keyed by rid and deviceId, and assembles them
 * with their IR keys taken from KKIrDao. The single instance is created when the class loads.
 * getIrData is the entry point that combines a device row with its key list.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.KKDevice;
import com.zenlavex.homemate.bo.KKIr;

import java.util.List;
import java.util.Locale;

/**
 * K+按键
 */
public class KKDeviceDao extends AbstractBaseDao<KKDevice> {
    private static KKDeviceDao ourInstance = new KKDeviceDao();

    public static KKDeviceDao getInstance() {
        return ourInstance;
    }

    private KKDeviceDao() {
        tableName = "kkDevice";
    }

    @Override
    public ContentValues getContentValues(KKDevice data) {
        // Adds rid, type, freq, exts and deviceId to the common values; getSingleData reads the
        // same columns back.
        ContentValues values = super.getBaseContentValues(data);
        values.put("rid", data.getRid());
        values.put("type", data.getType());
        values.put("freq", data.getFreq());
        values.put("exts", data.getExts());
        values.put("deviceId",data.getDeviceId());
        return values;
    }

    @Override
    public KKDevice getSingleData(Cursor cursor) {
        KKDevice data = new KKDevice();
        setCommonEnd(cursor, data);
        data.setRid(cursor.getInt(cursor.getColumnIndex("rid")));
        data.setFreq(cursor.getInt(cursor.getColumnIndex("freq")));
        data.setExts(cursor.getString(cursor.getColumnIndex("exts")));
        data.setType(cursor.getInt(cursor.getColumnIndex("type")));
        data.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        return data;
    }

    @Override
    public void insertData(KKDevice data) {
        super.replaceData(data);
    }

    /**
     * Looks up the device by rid and the bound device id, then attaches its keys.
     */
    public KKDevice getIrData(String rid, String bindDeviceId) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=?",
                "rid", "deviceId");
        String[] whereArgs = new String[]{rid, bindDeviceId};
        KKDevice device = super.getData(whereClause, whereArgs);
        if (device == null) {
            // With no device row, it falls back to all keys stored for bindDeviceId; if there are
            // any, they are wrapped in a new KKDevice whose other fields stay at their defaults,
            // otherwise null is returned.
            List<KKIr> kkIrList = KKIrDao.getInstance().getIrKeys(bindDeviceId);
            if (kkIrList != null && kkIrList.size() > 0) {
                device = new KKDevice();
                device.setKkIrList(kkIrList);
            }
        } else {
            // With a device row, only keys matching both its rid and bindDeviceId are attached,
            // ordered by sequence and then createTime.
            List<KKIr> kkIrList = KKIrDao.getInstance().getIrKeys(device.getRid(),bindDeviceId);
            device.setKkIrList(kkIrList);
        }
        return device;
    }
}
