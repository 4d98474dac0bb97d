/*
 * Maps StandardIrDevice objects, holding an irDeviceId with company and model text, to rows of the
 * standardIrDevice table. One eagerly created instance is shared through getInstance, and the
 * shared columns go through getBaseContentValues and setCommonEnd.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.StandardIrDevice;

import java.util.Locale;

public class StandardIrDeviceDao extends AbstractBaseDao<StandardIrDevice> {
    private static StandardIrDeviceDao ourInstance = new StandardIrDeviceDao();

    private StandardIrDeviceDao() {
        tableName = "standardIrDevice";
    }

    public static StandardIrDeviceDao getInstance() {
        return ourInstance;
    }

    @Override
    public ContentValues getContentValues(StandardIrDevice singleIr) {
        ContentValues contentValues = getBaseContentValues(singleIr);
        contentValues.put("irDeviceId", singleIr.getIrDeviceId());
        contentValues.put("company", singleIr.getCompany());
        contentValues.put("model", singleIr.getModel());
        return contentValues;

    }

    @Override
    public StandardIrDevice getSingleData(Cursor cursor) {
        StandardIrDevice irDevice = new StandardIrDevice();
        // Common columns are filled first by setCommonEnd, then the three device-specific columns
        // named in getContentValues.
        setCommonEnd(cursor, irDevice);
        irDevice.setIrDeviceId(cursor.getString(cursor.getColumnIndex("irDeviceId")));
        irDevice.setCompany(cursor.getString(cursor.getColumnIndex("company")));
        irDevice.setModel(cursor.getString(cursor.getColumnIndex("model")));
        return irDevice;
    }

    @Override
    public void insertData(StandardIrDevice device) {
        // Placeholder order here is irDeviceId then uid, which is the reverse of StandardIrDao;
        // the argument array must keep this order.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=?",
                "irDeviceId", "uid");
        String[] selectionArgs = new String[]{
                device.getIrDeviceId(),
                device.getUid()
        };
        super.insertData(device, selection, selectionArgs);
    }
}
