/*
 * Lowest DAO layer: reads typed columns by name from a cursor (a missing column gives the type's
 * empty value) and hands out the shared database handle through getDB.
 */
package com.zenlavex.homemate.dao;

import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;

public abstract class CommonBaseDao {

    public abstract SQLiteDatabase getDB();

    protected String getString(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index < 0 ? null : cursor.getString(index);
    }

    protected int getInt(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index < 0 ? 0 : cursor.getInt(index);
    }

    protected long getLong(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index < 0 ? 0 : cursor.getLong(index);
    }

    protected double getDouble(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index < 0 ? 0 : cursor.getDouble(index);
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public void beginTransaction() {
        getDB().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDB().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDB().endTransaction();
    }
}
