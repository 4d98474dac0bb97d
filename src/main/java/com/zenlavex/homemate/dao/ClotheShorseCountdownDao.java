/*
 * Keeps one countdown row per device in the clotheShorseCountdown table, holding the lighting,
 * sterilizing, heat-drying and wind-drying times. insClotheShorseCountdown copies those times out
 * of a list of ClotheShorseAllStatus results and stores each one through insertData, which uses
 * deviceId as the key. selClotheShorseCountdown reads a row back and never hands callers null.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseCountdown;

import java.util.List;
import java.util.Locale;

public class ClotheShorseCountdownDao extends AbstractBaseDao<ClotheShorseCountdown> {

    public ClotheShorseCountdownDao() {
        // The inherited queries all run against this table name.
        this.tableName = "clotheShorseCountdown";
    }

    public void insClotheShorseCountdown(List<ClotheShorseAllStatus> results) {
        // Each result becomes its own new countdown object, and an empty list inserts nothing.
        for (ClotheShorseAllStatus result : results) {
            ClotheShorseCountdown countdown = new ClotheShorseCountdown();
            countdown.setUid(result.getUid());
            countdown.setDeviceId(result.getDeviceId());
            countdown.setHeatDryingTime(result.getHeatDryingTime());
            countdown.setLightingTime(result.getLightingTime());
            countdown.setSterilizingTime(result.getSterilizingTime());
            countdown.setWindDryingTime(result.getWindDryingTime());
            // Goes through the overriding insertData below, so each row is matched by deviceId.
            insertData(countdown);
        }
    }

    public ClotheShorseCountdown selClotheShorseCountdown(String deviceId) {
        String selection = String.format(Locale.ENGLISH, "%s=? ", "deviceId");
        String[] selectionArgs = {deviceId};
        ClotheShorseCountdown status = super.getData(selection, selectionArgs);
        // When no row matches, a fresh empty ClotheShorseCountdown is returned instead of null.
        return status == null ? new ClotheShorseCountdown() : status;
    }

    @Override
    public ContentValues getContentValues(ClotheShorseCountdown bo) {
        // Base columns plus uid, deviceId and the four times; the names must match the ones
        // getSingleData reads.
        ContentValues values = getBaseContentValues(bo);
        values.put("uid", bo.getUid());
        values.put("deviceId", bo.getDeviceId());
        values.put("lightingTime", bo.getLightingTime());
        values.put("sterilizingTime", bo.getSterilizingTime());
        values.put("heatDryingTime", bo.getHeatDryingTime());
        values.put("windDryingTime", bo.getWindDryingTime());
        return values;
    }

    @Override
    public ClotheShorseCountdown getSingleData(Cursor cursor) {
        // Only the six columns below are read into the result.
        ClotheShorseCountdown result = new ClotheShorseCountdown();
        int index = cursor.getColumnIndex("uid");
        String uid = cursor.getString(index);
        index = cursor.getColumnIndex("deviceId");
        String deviceId = cursor.getString(index);
        index = cursor.getColumnIndex("lightingTime");
        int lightingTime = cursor.getInt(index);
        index = cursor.getColumnIndex("sterilizingTime");
        int sterilizingTime = cursor.getInt(index);
        index = cursor.getColumnIndex("heatDryingTime");
        int heatDryingTime = cursor.getInt(index);
        index = cursor.getColumnIndex("windDryingTime");
        int windDryingTime = cursor.getInt(index);
        result.setUid(uid);
        result.setDeviceId(deviceId);
        result.setLightingTime(lightingTime);
        result.setSterilizingTime(sterilizingTime);
        result.setHeatDryingTime(heatDryingTime);
        result.setWindDryingTime(windDryingTime);

        return result;
    }

    @Override
    public void insertData(ClotheShorseCountdown bo) {
        // A null object is ignored and the table is left untouched.
        if (bo == null) {
            return;
        }
        // deviceId is the key, so each device is looked up by the same column that
        // selClotheShorseCountdown queries.
        String selection = String.format(Locale.ENGLISH, "%s=? ", "deviceId");
        String[] selectionArgs = {bo.getDeviceId()};
        super.insertData(bo, selection, selectionArgs);
    }
}
