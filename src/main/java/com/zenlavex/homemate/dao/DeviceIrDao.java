/*
 * Stores the infrared key codes of each device in the deviceIr table, converting DeviceIr objects
 * to and from rows, with the code bytes held in the ir blob column. Every insert goes through
 * replaceData. Lookups go by device id, command or deviceIrId, and updateSequence changes just the
 * ordering column. getInstance returns one instance created when the class loads.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.DeviceIr;

import java.util.List;
import java.util.Locale;

/**
 * 设备红外码的数据库功能类
 *
 * @see DeviceIr
 */
public class DeviceIrDao extends AbstractBaseDao<DeviceIr> {
    /**
     * Created once at class load, so getInstance needs no null check or locking.
     */
    private static DeviceIrDao ourInstance = new DeviceIrDao();

    private DeviceIrDao() {
        super();
        tableName = "deviceIr";
    }

    public static DeviceIrDao getInstance() {
        return ourInstance;
    }

    @Override
    public ContentValues getContentValues(DeviceIr deviceIr) {
        ContentValues contentValues = getBaseContentValues(deviceIr);
        contentValues.put("deviceIrId", deviceIr.getDeviceIrId());
        contentValues.put("deviceId", deviceIr.getDeviceId());
        contentValues.put("command", deviceIr.getCommand());
        // A null key name is left out of the values instead of being written as an explicit NULL.
        if(deviceIr.getKeyName()!=null){
            contentValues.put("keyName", deviceIr.getKeyName());
        }
        contentValues.put("deviceAddress", deviceIr.getDeviceAddress());
        contentValues.put("length", deviceIr.getLength());
        contentValues.put("ir", deviceIr.getIr());
        contentValues.put("sequence", deviceIr.getSequence());
        return contentValues;
    }

    @Override
    public DeviceIr getSingleData(Cursor cursor) {
        DeviceIr deviceIr = new DeviceIr();
        setCommonEnd(cursor, deviceIr);
        String deviceIrId = cursor.getString(cursor.getColumnIndex("deviceIrId"));
        String command = cursor.getString(cursor.getColumnIndex("command"));
        // The ir column is read as a blob, matching the byte array that getContentValues stores.
        byte[] ir = cursor.getBlob(cursor.getColumnIndex("ir"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String deviceAddress = cursor.getString(cursor.getColumnIndex("deviceAddress"));
        int length = cursor.getInt(cursor.getColumnIndex("length"));
        String keyName = cursor.getString(cursor.getColumnIndex("keyName"));
        int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
        deviceIr.setDeviceIrId(deviceIrId);
        deviceIr.setCommand(command);
        deviceIr.setIr(ir);
        deviceIr.setDeviceId(deviceId);
        deviceIr.setDeviceAddress(deviceAddress);
        deviceIr.setLength(length);
        deviceIr.setKeyName(keyName);
        deviceIr.setSequence(sequence);
        return deviceIr;
    }


    @Override
    public void insertData(DeviceIr deviceIr) {
        // Inserting a new key and refreshing an existing one take the same replace path.
        replaceData(deviceIr);
    }

    public void updateData(DeviceIr deviceIr) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "deviceIrId");
        // Hands the row to the base insertData overload keyed on deviceIrId. How it writes is
        // defined in the base class.
        insertData(deviceIr, whereClause, new String[]{deviceIr.getDeviceIrId()});
    }

    /**
     * 根据设备IR Id删除按键
     *
     * @param deviceIrId
     */
    public void delDeviceIr(String deviceIrId) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "deviceIrId");
        deleteData( whereClause, new String[]{deviceIrId});
    }


    public List<DeviceIr> selDeviceIrs(String deviceId) {
        // Keys are ordered by sequence, with command as the tiebreak: two keys that both have
        // sequence 0 are ordered by their command text.
        String whereClause = String.format(Locale.ENGLISH, "%s=? order by %s asc, %s asc", "deviceId", "sequence", "command");
        return getListData(whereClause, new String[]{deviceId});
    }

    /**
     * 根据命令查询按键名称
     *
     * @param command
     * @return 按键名称
     */
    public String selKeyNameByCommand(String deviceId, String command) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=?", "deviceId", "command");
        // Reads only the keyName column of the matching row through getArraySingleData.
        return getArraySingleData("keyName", whereClause, new String[]{deviceId, command});
    }

    public DeviceIr selDeviceIr(String deviceId, String command) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=?", "deviceId", "command");
        return getData(whereClause, new String[]{deviceId, command});
    }

    public DeviceIr selDeviceIrByUidAndDeviceIrId(String deviceIrId) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "deviceIrId");
        return getData(whereClause, new String[]{deviceIrId});
    }

    public void updateSequence(String deviceIrId, String sequence) {
        String whereClause = String.format(Locale.ENGLISH, "%s= ?", "deviceIrId");
        ContentValues contentValues = new ContentValues();
        // Only the sequence column is written, and all other columns of the row are left as they
        // are.
        contentValues.put("sequence", sequence);
        updateColumn(contentValues, whereClause, new String[]{deviceIrId});
    }
}
