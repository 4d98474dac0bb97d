/*
 * Stores a sensor's event state per uid in the "sensorEvent" table. insertData matches existing
 * rows on uid alone, and selSensorEventByUid reads the non-deleted row for a uid.
 * updateSensorEventByUid sends one object through the base updateListData. getContentValues and
 * getSingleData keep the column mapping in step, including the alarm level column named
 * "aramlevel".
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.SensorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * sensorEvent dao类
 */
public class SensorEventDao extends AbstractBaseDao<SensorEvent> {
    private static final String TAG = "SensorEventDao";

    public SensorEventDao() {
        tableName = "sensorEvent";
    }


    public void deleteSensorEvent(String uid) {
        // uid作为转义后的字符串常量拼入
        String sql = String.format(Locale.ENGLISH, "delete from %s where %s='%s'", tableName,
                "uid", uid == null ? null : uid.replace("'", "''"));
        // Single quotes are doubled, so a uid like o'k becomes 'o''k' inside the literal. A null
        // uid is formatted as the text null, so the statement then matches rows whose uid is those
        // four letters.
        executeSql(sql);
    }

    public SensorEvent selSensorEventByUid(String uid) {
        String defaltFlag = "0";
        String selection = String.format(Locale.ENGLISH, "%s=?  and %s=? ", "uid", "delFlag");
        String[] selectionArgs = new String[]{uid, defaltFlag};

        SensorEvent hvacEvent = super.getData(selection, selectionArgs);
        return hvacEvent;
    }

    public long updateSensorEventByUid(SensorEvent hvacEvent) {
        // A null event gives an empty list, which is still passed to updateListData.
        List<SensorEvent> objects = new ArrayList<>();
        if (hvacEvent != null) {
            objects.add(hvacEvent);
        }
        // The value updateListData returns is passed back unchanged.
        long timestamp = super.updateListData(objects);
        return timestamp;
    }

    @Override
    public ContentValues getContentValues(SensorEvent sensorEvent) {
        ContentValues values = getBaseContentValues(sensorEvent);
        values.put("uid", sensorEvent.getUid());
        values.put("deviceId", sensorEvent.getDeviceId());
        values.put("powerStatus", sensorEvent.getPowerStatus());
        values.put("deviceStatus", sensorEvent.getDeviceStatus());
        values.put("muteStatus", sensorEvent.getMuteStatus());
        values.put("voiceStatus", sensorEvent.getVoiceStatus());
        values.put("brightness", sensorEvent.getBrightness());
        // The alarm level is stored under "aramlevel", and getSingleData reads that same name, so
        // the two must change together.
        values.put("aramlevel", sensorEvent.getAlarmLevel());
        return values;
    }

    @Override
    public SensorEvent getSingleData(Cursor c) {
        SensorEvent hvacEvent = new SensorEvent();
        // setCommonEnd receives the cursor before the event's own columns are read.
        setCommonEnd(c, hvacEvent);

        String uid = c.getString(c.getColumnIndex("uid"));
        String deviceId = c.getString(c.getColumnIndex("deviceId"));


        int powerStatus = c.getInt(c.getColumnIndex("powerStatus"));
        int deviceStatus = c.getInt(c.getColumnIndex("deviceStatus"));
        int muteStatus = c.getInt(c.getColumnIndex("muteStatus"));
        int voiceStatus = c.getInt(c.getColumnIndex("voiceStatus"));
        int brightness = c.getInt(c.getColumnIndex("brightness"));
        int aramlevel = c.getInt(c.getColumnIndex("aramlevel"));
        hvacEvent.setUid(uid);
        hvacEvent.setDeviceId(deviceId);

        hvacEvent.setPowerStatus(powerStatus);
        hvacEvent.setDeviceStatus(deviceStatus);
        hvacEvent.setMuteStatus(muteStatus);
        hvacEvent.setVoiceStatus(voiceStatus);
        hvacEvent.setBrightness(brightness);
        hvacEvent.setAlarmLevel(aramlevel);
        return hvacEvent;
    }

    @Override
    public void insertData(SensorEvent sensorEvent) {
        // Only uid is compared when checking for an existing row, so events for the same uid are
        // treated as one record whatever their deviceId.
        String selection = String.format(Locale.ENGLISH, "%s=? ", "uid");
        String selectionArgs[] = new String[]{sensorEvent.getUid()};
        super.insertData(sensorEvent, selection, selectionArgs);
    }
}
