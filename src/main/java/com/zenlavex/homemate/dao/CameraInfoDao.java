/*
 * Maps camera records between CameraInfo objects and the cameraInfo table, and leaves the actual
 * queries to AbstractBaseDao. getContentValues turns an object into column values for writing, and
 * getSingleData rebuilds an object from a cursor row, so both must use the same column names.
 * insertData identifies a record by cameraInfoId, while the lookup method matches on the uid
 * column.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.CameraInfo;

import java.util.Locale;

public class CameraInfoDao extends AbstractBaseDao<CameraInfo> {

    public CameraInfoDao() {
        // The inherited queries read tableName, so the constructor sets it before any of them can
        // run.
        this.tableName = "cameraInfo";
    }

    public CameraInfo selCameraInfoByDeviceId(String deviceId) {
        // Matches the argument against the uid column through a bound placeholder, so "abc" gives
        // uid='abc'; getData yields a single CameraInfo for that row.
        String selection = String.format(Locale.ENGLISH, "%s=?", "uid");
        String[] selectionArgs = {deviceId};
        return super.getData(selection, selectionArgs);
    }

    @Override
    public ContentValues getContentValues(CameraInfo bo) {
        // Starts from the base columns and then adds the camera-specific ones; each key here must
        // match a name read back in getSingleData.
        ContentValues values = getBaseContentValues(bo);
        values.put("cameraInfoId", bo.getCameraInfoId());
        values.put("deviceId", bo.getDeviceId());
        values.put("url", bo.getUrl());
        values.put("port", bo.getPort());
        values.put("type", bo.getType());
        values.put("cameraUid", bo.getCameraUid());
        values.put("user", bo.getUser());
        values.put("password", bo.getPassword());
        return values;
    }

    @Override
    public CameraInfo getSingleData(Cursor cursor) {
        CameraInfo info = new CameraInfo();
        // setCommonEnd fills the common columns first, before the camera-specific fields below.
        setCommonEnd(cursor, info);
        int index  ;
        index = cursor.getColumnIndex("cameraInfoId");
        String cameraInfoId = cursor.getString(index);
        index = cursor.getColumnIndex("deviceId");
        String deviceId = cursor.getString(index);
        index = cursor.getColumnIndex("url");
        String url = cursor.getString(index);
        index = cursor.getColumnIndex("port");
        // port and type are the only fields read as ints; the rest are read as strings.
        int port = cursor.getInt(index);
        index = cursor.getColumnIndex("type");
        int type = cursor.getInt(index);
        index = cursor.getColumnIndex("cameraUid");
        String cameraUid = cursor.getString(index);
        index = cursor.getColumnIndex("user");
        String user = cursor.getString(index);
        index = cursor.getColumnIndex("password");
        String password = cursor.getString(index);
        info.setCameraInfoId(cameraInfoId);
        info.setDeviceId(deviceId);
        info.setUrl(url);
        info.setPort(port);
        info.setType(type);
        info.setCameraUid(cameraUid);
        info.setUser(user);
        info.setPassword(password);
        return info;
    }

    @Override
    public void insertData(CameraInfo bo) {
        // The selection identifies this record by cameraInfoId and is handed to the base
        // insertData along with the object.
        String selection = String.format(Locale.ENGLISH, "%s=? ", "cameraInfoId");
        String[] selectionArgs = {bo.getCameraInfoId()};
        super.insertData(bo, selection, selectionArgs);
    }
}
