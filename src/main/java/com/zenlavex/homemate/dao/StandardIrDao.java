/*
 * Maps StandardIr objects to rows of the standardIr table, each holding ids plus an ir byte blob,
 * and reuses the shared columns through getBaseContentValues and setCommonEnd. One eagerly created
 * instance is shared through getInstance, and the private constructor sets the table name.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.StandardIr;

import java.util.Locale;

public class StandardIrDao extends AbstractBaseDao<StandardIr> {
    private static StandardIrDao ourInstance = new StandardIrDao();

    private StandardIrDao() {
        tableName = "standardIr";
    }

    public static StandardIrDao getInstance() {
        return ourInstance;
    }

    @Override
    public ContentValues getContentValues(StandardIr singleIr) {
        ContentValues contentValues = getBaseContentValues(singleIr);
        contentValues.put("standardIrId", singleIr.getStandardIrId());
        contentValues.put("irDeviceId", singleIr.getIrDeviceId());
        // The object's order value is stored in the column named command, and getSingleData reads
        // it back from that same column.
        contentValues.put("command", singleIr.getOrder());
        contentValues.put("ir", singleIr.getIr());
        return contentValues;

    }

    @Override
    public StandardIr getSingleData(Cursor cursor) {
        StandardIr standardIr = new StandardIr();
        setCommonEnd(cursor, standardIr);
        standardIr.setStandardIrId(cursor.getString(cursor.getColumnIndex("standardIrId")));
        standardIr.setIrDeviceId(cursor.getString(cursor.getColumnIndex("irDeviceId")));
        standardIr.setOrder(cursor.getString(cursor.getColumnIndex("command")));
        // ir is a blob column, so it is read with getBlob as a byte array.
        standardIr.setIr(cursor.getBlob(cursor.getColumnIndex("ir")));
        return standardIr;
    }

    @Override
    public void insertData(StandardIr device) {
        // Rows are identified by uid plus standardIrId, and the argument array keeps that same
        // order.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=?",
                "uid", "standardIrId");
        String[] selectionArgs = new String[]{
                device.getUid(),
                device.getStandardIrId()
        };
        super.insertData(device, selection, selectionArgs);
    }
}
