/*
 * Stores and looks up device description rows in the "deviceDesc" table on top of AbstractBaseDao,
 * mapping each row to a DeviceDesc through getContentValues and getSingleData. Every lookup holds
 * DBHelper.LOCK, skips rows whose delFlag is not 0, reads only the first matching row, and returns
 * a fallback value (null, -1 or 0) when the input is empty, nothing matches or the query throws.
 * selDeviceDesc(Device, String) rewrites some models before handing off to selDeviceDesc(String),
 * which tries a source-specific row before a row with an empty source.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceDesc;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.DeviceUtil;

import java.util.Locale;

/**
 * 设备描述数据库接口类
 */
public class DeviceDescDao extends AbstractBaseDao<DeviceDesc> {

    /**
     * tableName is concatenated into every raw query below, so it must be set before any lookup
     * runs.
     */
    public DeviceDescDao() {
        tableName = "deviceDesc";
    }

    @Override
    public void insertData(DeviceDesc deviceDesc) {
        // The where clause and its argument give the base class the row's deviceDescId as the key
        // that identifies this record.
        super.insertData(deviceDesc, String.format(Locale.ENGLISH, "%s=? ", "deviceDescId"),
                new String[]{deviceDesc.getDeviceDescId()});
    }

    /**
     * Returns the endpointSet column of the first non-deleted row for the model, or null for an
     * empty model, no match or a query error.
     */
    public String getEndpointSet(String model){
        if (TextUtils.isEmpty(model)){
            return null;
        }
        synchronized (DBHelper.LOCK) {
            String endpointSet = null;
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(
                        "select endpointSet from " + tableName + " where model = ? and delFlag = 0",
                        new String[]{model});
                if (cursor.moveToFirst()) {
                    endpointSet = getString(cursor, "endpointSet");
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
            return endpointSet;
        }
    }

    public DeviceDesc selDeviceDesc(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        // Any model containing "E10" is looked up under one fixed model value instead; for example
        // "XE10A" matches no row of its own here.
        if (model.contains("E10")){
            model = "7f831d28984a456698dce9372964caf3";
        }
        synchronized (DBHelper.LOCK) {
            // The transaction spans both queries so the fallback lookup runs within the same
            // transaction as the first one.
            beginTransaction();
            DeviceDesc deviceDesc = null;
            Cursor cursor = null;
            try {
                // The first pass only accepts rows whose source equals Constant.SOURCE.
                cursor = getDB().rawQuery(
                        "select * from " + tableName + " where model = ? and source = ? and delFlag = 0",
                        new String[]{model, Constant.SOURCE});
                if (cursor.moveToFirst()) {
                    deviceDesc = getSingleData(cursor);
                } else {
                    // The first cursor is closed before the variable is reassigned, because the
                    // finally block closes only the cursor the variable holds at that point.
                    closeCursor(cursor);
                    // The fallback pass accepts rows whose source is empty, so a source-specific
                    // row always wins when both exist.
                    cursor = getDB().rawQuery(
                            "select * from " + tableName + " where model = ? and source = ? and delFlag = 0",
                            new String[]{model, ""});
                    if (cursor.moveToFirst()) {
                        deviceDesc = getSingleData(cursor);
                    }
                }
                // Reached only when neither query threw; endTransaction in the finally block still
                // ends the transaction on the error path.
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
                endTransaction();
            }
            return deviceDesc;
        }
    }

    public DeviceDesc selDeviceDesc(Device device, String model) {
        // For device types accepted by DeviceUtil.isNew6SensorDevice, the model is cut just after
        // its last "V": "ABCV12" gives lastIndexOf 3 and substring(0, 4), which is "ABCV". Either
        // branch reads device, so device must not be null.
        if (!TextUtils.isEmpty(model) && DeviceUtil.isNew6SensorDevice(device.getDeviceType()) && model.contains("V")){
            int index = model.lastIndexOf("V");
            model = model.substring(0,index + 1);
        }else if (TextUtils.isEmpty(model) && device.getDeviceType() == 14 && device.getExtAddr().startsWith("VIEW")){
            model = "bcec7653260b4e98b0e653e0a79d83db";
        }
        // The rewritten model still goes through the empty check and "E10" substitution, so an
        // empty model that no branch rewrote yields null.
        return selDeviceDesc(model);
    }

    /**
     * Returns the wifiFlag of the first non-deleted row for the model, or -1 for an empty model,
     * no match or an error.
     */
    public int selWifiFlag(String model) {
        if (TextUtils.isEmpty(model)) {
            return -1;
        }
        synchronized (DBHelper.LOCK) {
            int wifiFlag = -1;
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(
                        "select wifiFlag from " + tableName + " where model = ? and delFlag = 0",
                        new String[]{model});
                if (cursorMoveToFirst(cursor)) {
                    wifiFlag = getInt(cursor, "wifiFlag");
                }
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
            return wifiFlag;
        }
    }

    /**
     * Same lookup as selWifiFlag, but matches the type column instead of model.
     */
    public int selWifiFlagByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        synchronized (DBHelper.LOCK) {
            int wifiFlag = -1;
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(
                        "select wifiFlag from " + tableName + " where type = ? and delFlag = 0",
                        new String[]{type});
                if (cursorMoveToFirst(cursor)) {
                    wifiFlag = getInt(cursor, "wifiFlag");
                }
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
            return wifiFlag;
        }
    }

    public int selPluginFlag(String model) {
        // Unlike the other lookups, this goes through the base helper getArraySingleIntData, which
        // decides the value returned when no row matches.
        return getArraySingleIntData("pluginFlag", String.format(Locale.ENGLISH, "%s=? ", "model"), new String[]{model});
    }

    /**
     * Matches both source and model and returns -1 when no row matches or the query throws; there
     * is no empty-argument check here.
     */
    public int selDeviceFlag(String source, String model) {
        synchronized (DBHelper.LOCK) {
            int deviceFlag = -1;
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(
                        "select deviceFlag from " + tableName + " where source = ? and model = ? and delFlag = 0",
                        new String[]{source, model});
                if (cursorMoveToFirst(cursor)) {
                    deviceFlag = getInt(cursor, "deviceFlag");
                }
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
            return deviceFlag;
        }
    }

    /**
     * Matches only on model, so the first non-deleted row of any source supplies the deviceFlag.
     */
    public int selDeviceFlag(String model) {
        synchronized (DBHelper.LOCK) {
            int deviceFlag = -1;
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(
                        "select deviceFlag from " + tableName + " where model = ? and delFlag = 0",
                        new String[]{model});
                if (cursorMoveToFirst(cursor)) {
                    deviceFlag = getInt(cursor, "deviceFlag");
                }
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
            return deviceFlag;
        }
    }


    /**
     * The deviceType is turned into its decimal string and compared with the model column; for
     * example 14 matches rows whose model is "14".
     */
    public DeviceDesc selDeviceDesc(int deviceType) {
        synchronized (DBHelper.LOCK) {
            DeviceDesc deviceDesc = null;
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(
                        "select * from " + tableName + " where model = ? and delFlag = 0",
                        new String[]{deviceType + ""});
                if (cursor.moveToFirst()) {
                    deviceDesc = getSingleData(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
            return deviceDesc;
        }
    }


    /**
     * 查询设备描述、设备语言和二维码表中最新的更新时间
     * @return 最新更新时间（秒）
     */
    public long selLatestUpdateTime(){
        synchronized (DBHelper.LOCK) {
            // Stays 0 when the query returns no row or throws, so callers receive 0 rather than an
            // error.
            long updateTime = 0;
            // Each inner select takes the largest updateTime of one table; the outer select then
            // keeps the largest of those three values.
            String sql = "select max(updateTime) as updateTime from"
                    + " (select max(updateTime) as updateTime from deviceDesc"
                    + " UNION select max(updateTime) as updateTime from deviceLanguage"
                    + " UNION select max(updateTime) as updateTime from qrCode)";
            try {
                // The inner catch handles query and parse errors, so setTransactionSuccessful is
                // still reached after them.
                beginTransaction();
                Cursor cursor = null;
                try {
                    cursor = getDB().rawQuery(sql, new String[]{});
                    if (cursor.moveToFirst()) {
                        String time = cursor.getString(0);
                        // The stored time string is parsed to milliseconds and divided down to
                        // whole seconds, for example 1500000000123 ms becomes 1500000000.
                        updateTime = DateUtil.dateStrToMillisecond(time)/1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLogger.commLog().e(e);
                } finally {
                    DBHelper.closeCursor(cursor);
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                endTransaction();
            }
            return updateTime;
        }
    }


    @Override
    public ContentValues getContentValues(DeviceDesc deviceDesc) {
        // Shared base columns come from getAppBaseContentValues; the keys put here must match the
        // column names getSingleData reads back.
        ContentValues values = getAppBaseContentValues(deviceDesc);
        values.put("deviceDescId", deviceDesc.getDeviceDescId());
        values.put("source", deviceDesc.getSource());
        values.put("model", deviceDesc.getModel());
        values.put("productModel", deviceDesc.getProductModel());
        values.put("internalModel", deviceDesc.getInternalModel());
        values.put("endpointSet", deviceDesc.getEndpointSet());
        values.put("picUrl", deviceDesc.getPicUrl());
        values.put("wifiFlag", deviceDesc.getWifiFlag());
        values.put("valueAddedService", deviceDesc.getValueAddedService());
        values.put("deviceFlag", deviceDesc.getDeviceFlag());
        values.put("type", deviceDesc.getType());
        values.put("productType", deviceDesc.getProductType());
        values.put("preProductType", deviceDesc.getPreProductType());
        return values;
    }

    @Override
    public DeviceDesc getSingleData(Cursor cursor) {
        DeviceDesc deviceDesc = new DeviceDesc();
        // Reads the cursor's current row, so the caller must have moved the cursor onto a row
        // first; every column read below must be present, which is why the callers select all
        // columns.
        setAppCommonEnd(cursor, deviceDesc);
        String deviceDescId = cursor.getString(cursor.getColumnIndex("deviceDescId"));
        String source = cursor.getString(cursor.getColumnIndex("source"));
        String model = cursor.getString(cursor.getColumnIndex("model"));
        String productModel = cursor.getString(cursor.getColumnIndex("productModel"));
        String internalModel = cursor.getString(cursor.getColumnIndex("internalModel"));
        String endpointSet = cursor.getString(cursor.getColumnIndex("endpointSet"));
        String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        int wifiFlag = cursor.getInt(cursor.getColumnIndex("wifiFlag"));
        int deviceFlag = cursor.getInt(cursor.getColumnIndex("deviceFlag"));
        int valueAddedService = cursor.getInt(cursor.getColumnIndex("valueAddedService"));
        String productType = cursor.getString(cursor.getColumnIndex("productType"));
        String preProductType = cursor.getString(cursor.getColumnIndex("preProductType"));
        deviceDesc.setProductType(productType);
        deviceDesc.setPreProductType(preProductType);
        deviceDesc.setDeviceDescId(deviceDescId);
        deviceDesc.setSource(source);
        deviceDesc.setModel(model);
        deviceDesc.setProductModel(productModel);
        deviceDesc.setInternalModel(internalModel);
        deviceDesc.setEndpointSet(endpointSet);
        deviceDesc.setPicUrl(picUrl);
        deviceDesc.setType(type);
        deviceDesc.setWifiFlag(wifiFlag);
        deviceDesc.setDeviceFlag(deviceFlag);
        deviceDesc.setValueAddedService(valueAddedService);
        return deviceDesc;
    }

}
