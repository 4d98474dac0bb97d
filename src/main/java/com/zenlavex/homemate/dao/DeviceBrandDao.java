/*
 * Reads and writes device brand rows in the deviceBrand table, keyed by brandId. The two lookups
 * return only rows with delFlag 0, filtered either by one device type or by a list of types. The
 * mapping methods convert DeviceBrand to and from ContentValues and cursors, on top of the shared
 * base columns.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.DeviceBrand;
import com.zenlavex.homemate.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceBrandDao extends AbstractBaseDao<DeviceBrand> {


    public DeviceBrandDao() {
        tableName = "deviceBrand";
    }




    public List<DeviceBrand> selAllDeviceBrandByDeviceType(ArrayList<Integer> deviceTypes) {
        // A null or empty list falls back to selDeviceBrand with device type 34.
        if (deviceTypes == null || deviceTypes.size() == 0) {
            List<DeviceBrand> data = selDeviceBrand(34);
            return data;
        } else {
            // The Integer list is unboxed into an int array for DeviceUtil.getTypeSQL, and a null
            // element throws here.
            int[] types = new int[deviceTypes.size()];
            for (int i = 0; i < types.length; i++) {
                types[i] = deviceTypes.get(i);
            }
            // The text from getTypeSQL is spliced into the IN list rather than bound, while
            // delFlag is bound as "0".
            String typeSql = DeviceUtil.getTypeSQL(types);
            String whereClause = String.format(Locale.ENGLISH,
                    "%s in ( " + typeSql + " ) and %s=? ", "deviceType", "delFlag");
            String[] whereArgs = {"0"};
            List<DeviceBrand> data = super.getListData(whereClause, whereArgs);
            return data;
        }

    }


    public List<DeviceBrand> selDeviceBrand(int deviceType) {
        String whereClause = String.format(Locale.ENGLISH,
                "%s=? and %s=? ", "deviceType", "delFlag");
        // deviceType is bound as text, so 34 becomes "34", and only rows whose delFlag is 0 are
        // returned.
        String[] whereArgs = {deviceType + "","0"};
        List<DeviceBrand> data = super.getListData(whereClause, whereArgs);
        return data;
    }

    @Override
    public ContentValues getContentValues(DeviceBrand deviceBrand) {
        // Base columns come first from getBaseContentValues, then the six brand columns are added.
        ContentValues values = getBaseContentValues(deviceBrand);
        values.put("brandId", deviceBrand.getBrandId());
        values.put("brandType", deviceBrand.getBrandType());
        values.put("deviceType", deviceBrand.getDeviceType());
        values.put("brandName", deviceBrand.getBrandName());
        values.put("language", deviceBrand.getLanguage());
        values.put("sequence", deviceBrand.getSequence());
        return values;
    }

    @Override
    public DeviceBrand getSingleData(Cursor cursor) {
        DeviceBrand deviceBrand = new DeviceBrand();
        // setCommonEnd fills the shared fields from the cursor before the brand columns are read.
        setCommonEnd(cursor, deviceBrand);
        String brandId = cursor.getString(cursor.getColumnIndex("brandId"));
        int brandType = cursor.getInt(cursor.getColumnIndex("brandType"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        String brandName = cursor.getString(cursor.getColumnIndex("brandName"));
        String language = cursor.getString(cursor.getColumnIndex("language"));
        int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
        deviceBrand.setBrandId(brandId);
        deviceBrand.setBrandType(brandType);
        deviceBrand.setDeviceType(deviceType);
        deviceBrand.setBrandName(brandName);
        deviceBrand.setLanguage(language);
        deviceBrand.setSequence(sequence);
        return deviceBrand;
    }

    @Override
    public void insertData(DeviceBrand deviceBrand) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "brandId");
        String[] whereArgs = {deviceBrand.getBrandId()};
        // The base insertData receives brandId as its where clause and argument.
        super.insertData(deviceBrand, whereClause, whereArgs);
    }


}
