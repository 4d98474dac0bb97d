/*
 * Holds the full state of each clothes-horse device in the clotheShorseStatus table, one row per
 * deviceId. getContentValues and getSingleData map the motor, lighting, sterilizing, heat-drying,
 * wind-drying, main switch and exception fields, each paired with a time column.
 * selClotheShorseStatus reads a device's row, insertData writes it using deviceId as the key, and
 * updClotheShorseOnline changes only the online value of that row.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseStatus;

import java.util.Locale;

public class ClotheShorseStatusDao extends AbstractBaseDao<ClotheShorseAllStatus> {

    public ClotheShorseStatusDao() {
        // The inherited queries and updates all run against this table name.
        this.tableName = "clotheShorseStatus";
    }

    public ClotheShorseStatus selClotheShorseStatus(String deviceId) {
        // Rows are looked up by deviceId, the same column that insertData and
        // updClotheShorseOnline use.
        String selection = String.format(Locale.ENGLISH, "%s=? ", "deviceId");
        String[] selectionArgs = {deviceId};
        // getData returns the DAO's type, ClotheShorseAllStatus, which is stored here as a
        // ClotheShorseStatus; this compiles only because ClotheShorseAllStatus is assignable to
        // ClotheShorseStatus.
        ClotheShorseStatus status = super.getData(selection, selectionArgs);
        // A missing row gives a new empty ClotheShorseStatus, so callers never see null.
        return status == null ? new ClotheShorseStatus() : status;
    }

    public void updClotheShorseOnline(String deviceId, int online) {
        String updateColumnNames = "online";
        String selection = String.format(Locale.ENGLISH, "%s=? ", "deviceId");
        String[] selectionArgs = {deviceId};
        ContentValues values = new ContentValues();
        // Only the online entry is put into these values; for example, online 1 for deviceId "d1"
        // passes {online=1} with the selection deviceId='d1' to updateColumn.
        values.put(updateColumnNames, online);
        super.updateColumn(values, selection, selectionArgs);
    }

    @Override
    public ContentValues getContentValues(ClotheShorseAllStatus bo) {
        // Every state field is written together with its time column, and the same names must be
        // read back in getSingleData.
        ContentValues values = getBaseContentValues(bo);
        values.put("uid", bo.getUid());
        values.put("deviceId", bo.getDeviceId());
        values.put("motorState", bo.getMotorState());
        values.put("motorStateTime", bo.getMotorStateTime());
        values.put("motorPosition", bo.getMotorPosition());
        values.put("motorPositionTime", bo.getMotorPositionTime());
        values.put("lightingState", bo.getLightingState());
        values.put("lightingStateTime", bo.getLightingStateTime());
        values.put("sterilizingState", bo.getSterilizingState());
        values.put("sterilizingStateTime", bo.getSterilizingStateTime());
        values.put("heatDryingState", bo.getHeatDryingState());
        values.put("heatDryingStateTime", bo.getHeatDryingStateTime());
        values.put("windDryingState", bo.getWindDryingState());
        values.put("windDryingStateTime", bo.getWindDryingStateTime());
        values.put("mainSwitchState", bo.getMainSwitchState());
        values.put("mainSwitchStateTime", bo.getMainSwitchStateTime());
        values.put("exceptionInfo", bo.getExceptionInfo());
        values.put("exceptionInfoTime", bo.getExceptionInfoTime());
        return values;
    }

    @Override
    public ClotheShorseAllStatus getSingleData(Cursor cursor) {
        // Only the columns below are read into the result.
        ClotheShorseAllStatus result = new ClotheShorseAllStatus();
        int index = cursor.getColumnIndex("uid");
        String uid = cursor.getString(index);
        index = cursor.getColumnIndex("deviceId");
        String deviceId = cursor.getString(index);
        index = cursor.getColumnIndex("motorState");
        String motorState = cursor.getString(index);
        index = cursor.getColumnIndex("motorStateTime");
        String motorStateTime = cursor.getString(index);
        index = cursor.getColumnIndex("motorPosition");
        // motorPosition is the one numeric field; every other state and every time is read as a
        // string.
        int motorPosition = cursor.getInt(index);
        index = cursor.getColumnIndex("motorPositionTime");
        String motorPositionTime = cursor.getString(index);
        index = cursor.getColumnIndex("lightingState");
        String lightingState = cursor.getString(index);
        index = cursor.getColumnIndex("lightingStateTime");
        String lightingStateTime = cursor.getString(index);
        index = cursor.getColumnIndex("sterilizingState");
        String sterilizingState = cursor.getString(index);
        index = cursor.getColumnIndex("sterilizingStateTime");
        String sterilizingStateTime = cursor.getString(index);
        index = cursor.getColumnIndex("heatDryingState");
        String heatDryingState = cursor.getString(index);
        index = cursor.getColumnIndex("heatDryingStateTime");
        String heatDryingStateTime = cursor.getString(index);
        index = cursor.getColumnIndex("windDryingState");
        String windDryingState = cursor.getString(index);
        index = cursor.getColumnIndex("windDryingStateTime");
        String windDryingStateTime = cursor.getString(index);
        index = cursor.getColumnIndex("mainSwitchState");
        String mainSwitchState = cursor.getString(index);
        index = cursor.getColumnIndex("mainSwitchStateTime");
        String mainSwitchStateTime = cursor.getString(index);
        index = cursor.getColumnIndex("exceptionInfo");
        String exceptionInfo = cursor.getString(index);
        index = cursor.getColumnIndex("exceptionInfoTime");
        String exceptionInfoTime = cursor.getString(index);
        // The setters run in the same field order as the reads above, pairing each state with its
        // time.
        result.setUid(uid);
        result.setDeviceId(deviceId);
        result.setMotorState(motorState);
        result.setMotorStateTime(motorStateTime);
        result.setMotorPosition(motorPosition);
        result.setMotorPositionTime(motorPositionTime);
        result.setLightingState(lightingState);
        result.setLightingStateTime(lightingStateTime);
        result.setSterilizingState(sterilizingState);
        result.setSterilizingStateTime(sterilizingStateTime);
        result.setHeatDryingState(heatDryingState);
        result.setHeatDryingStateTime(heatDryingStateTime);
        result.setWindDryingState(windDryingState);
        result.setWindDryingStateTime(windDryingStateTime);
        result.setMainSwitchState(mainSwitchState);
        result.setMainSwitchStateTime(mainSwitchStateTime);
        result.setExceptionInfo(exceptionInfo);
        result.setExceptionInfoTime(exceptionInfoTime);

        return result;
    }

    @Override
    public void insertData(ClotheShorseAllStatus bo) {
        // deviceId is the key, matching the lookup in selClotheShorseStatus and the update in
        // updClotheShorseOnline.
        String selection = String.format(Locale.ENGLISH, "%s=? ", "deviceId");
        String[] selectionArgs = {bo.getDeviceId()};
        super.insertData(bo, selection, selectionArgs);
    }
}
