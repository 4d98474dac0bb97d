/*
 * Typed DAO base over one table (tableName, set by each subclass): the subclass turns a bo into
 * ContentValues and a cursor row back into a bo; this class runs the queries, inserts, replaces,
 * updates and deletes for it under DBHelper.LOCK. Unless told otherwise (the isDel argument),
 * queries see only rows whose delFlag is 0.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.content.Context;

import com.tencent.wcdb.Cursor;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * T is the bo type for the subclass's table, and each subclass sets tableName in its constructor.
 * Every write here and the list and count reads take DBHelper.LOCK, but the public query and
 * getCursor do not; they return an open cursor, and the caller must close it.
 */
public abstract class AbstractBaseDao<T extends BaseBo> extends BaseDao {

    /**
     * Taken from the application when each DAO is constructed.
     */
    protected Context context = ViHomeApplication.getContext();

    /**
     * Must give the column values for one bo; updateListData also reads the delete-key columns
     * from it.
     */
    public abstract ContentValues getContentValues(T data);

    /**
     * Reads only the row the cursor points at; the caller moves the cursor.
     */
    public abstract T getSingleData(android.database.Cursor cursor);

    /**
     * Writes through replace, so a row that clashes on a unique key is replaced rather than making
     * the insert fail.
     */
    public void insertData(T data) {
        replaceData(data);
    }

    /**
     * 有满足条件的行时更新它，否则插入
     */
    public void insertData(T data, String whereClause, String[] whereArgs) {
        if (data == null) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            // Updates first and inserts only when no row matched the where clause;
            // getContentValues is built again for the insert.
            if (getDB().update(tableName, getContentValues(data), whereClause, whereArgs) <= 0) {
                getDB().insert(tableName, null, getContentValues(data));
            }
        }
    }

    public void replaceData(T data) {
        if (data == null) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            getDB().replace(tableName, null, getContentValues(data));
        }
    }

    /**
     * 批量更新：每条数据先按deleteByColumns列的值删掉旧行，再插入
     */
    public long updateListData(List<T> list, String... deleteByColumns) {
        // Returns how many items were written, or 0 for a null or empty list or when any step
        // throws. A failing step leaves the transaction unmarked, so endTransaction rolls back
        // every write of this call. insertData takes DBHelper.LOCK again inside this block, which
        // Java monitors allow.
        long count = 0;
        if (list == null || list.isEmpty()) {
            return count;
        }
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                for (T data : list) {
                    if (deleteByColumns != null && deleteByColumns.length > 0) {
                        ContentValues values = getContentValues(data);
                        StringBuilder where = new StringBuilder();
                        String[] args = new String[deleteByColumns.length];
                        // Example: deleteByColumns {"uid", "deviceId"} gives the where clause
                        // "uid=? and deviceId=?", with both args taken from the same bo's values.
                        for (int i = 0; i < deleteByColumns.length; i++) {
                            where.append(i == 0 ? "" : " and ").append(deleteByColumns[i]).append("=?");
                            args[i] = values.getAsString(deleteByColumns[i]);
                        }
                        // When this check on args fails, the delete is skipped but the item is
                        // still inserted.
                        if (isSlectionArgNotNull(args)) {
                            getDB().delete(tableName, where.toString(), args);
                        }
                    }
                    insertData(data);
                    count++;
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                // Reset because endTransaction will roll back the writes already counted.
                count = 0;
                MyLogger.kLog().e(e);
            } finally {
                endTransaction();
            }
        }
        return count;
    }

    public void updateColumn(ContentValues values, String whereClause, String[] whereArgs) {
        synchronized (DBHelper.LOCK) {
            getDB().update(tableName, values, whereClause, whereArgs);
        }
    }

    public void deleteData(String whereClause, String[] whereArgs) {
        synchronized (DBHelper.LOCK) {
            getDB().delete(tableName, whereClause, whereArgs);
        }
    }

    public void delelte(String whereClause, String[] whereArgs) {
        deleteData(whereClause, whereArgs);
    }

    public void deleteDataByColumn(String columnName, String value) {
        // The value is bound as an argument, but columnName goes into the SQL text as given.
        deleteData(columnName + "=?", new String[]{value});
    }

    public void executeSql(String sql, Object... bindArgs) {
        synchronized (DBHelper.LOCK) {
            // The plain execSQL form is used when no bind args are given.
            if (bindArgs == null || bindArgs.length == 0) {
                getDB().execSQL(sql);
            } else {
                getDB().execSQL(sql, bindArgs);
            }
        }
    }

    /**
     * Takes no lock and returns an open cursor that the caller must close.
     */
    public Cursor query(String sql, String[] selectionArgs) {
        return getDB().rawQuery(sql, selectionArgs);
    }

    public Cursor query(String tables, String columns, String selection, String[] selectionArgs) {
        // Builds "select columns from tables where selection"; all three go into the SQL text as
        // given, and only selectionArgs are bound.
        return query(String.format(Locale.ENGLISH, "select %s from %s where %s", columns, tables, selection), selectionArgs);
    }

    public android.database.Cursor getCursor(String sql, String[] selectionArgs) {
        return query(sql, selectionArgs);
    }

    public T getData(String whereClause, String[] selectionArgs, boolean... isDel) {
        return getDataByOriginalSql(getSelectHead(tableName) + getDelFlagSelect(whereClause, isDel), selectionArgs);
    }

    public List<T> getListData(String whereClause, String[] selectionArgs, boolean... isDel) {
        return getListDataByOriginalSql(getSelectHead(tableName) + getDelFlagSelect(whereClause, isDel), selectionArgs);
    }

    public T getDataByOriginalSql(String sql, String[] selectionArgs) {
        // Returns the first row or null; all matching rows are still read and built before the
        // first is taken.
        List<T> list = getListDataByOriginalSql(sql, selectionArgs);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> getListDataByOriginalSql(String sql, String[] selectionArgs) {
        List<T> list = new ArrayList<T>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = query(sql, selectionArgs);
                // An exception while reading is logged and the rows read so far are returned, so
                // an error and an empty result can look the same.
                while (cursorMoveToNext(cursor)) {
                    list.add(getSingleData(cursor));
                }
            } catch (Exception e) {
                MyLogger.kLog().e(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return list;
    }

    /**
     * 联表查询：本表的行，本表column与otherTable的otherColumn相等，条件落在两表上
     */
    public List<T> getListDataByMultiTable(String otherTable, String column, String otherColumn, String whereClause, String[] selectionArgs) {
        // Example: tableName device, otherTable room, column and otherColumn roomId, whereClause
        // "room.floorId=?" gives: select device.* from device inner join room on device.roomId =
        // room.roomId where device.delFlag = 0 and room.delFlag = 0 and room.floorId=?. Columns in
        // whereClause that both tables have need a table prefix.
        String sql = String.format(Locale.ENGLISH, "select %s.* from %s inner join %s on %s.%s = %s.%s where %s.delFlag = 0 and %s.delFlag = 0 and %s",
                tableName, tableName, otherTable, tableName, column, otherTable, otherColumn, tableName, otherTable, whereClause);
        return getListDataByOriginalSql(sql, selectionArgs);
    }

    public List<String> getListSingleDataByMultiTable(String resultColumn, String otherTable, String column, String otherColumn, String whereClause, String[] selectionArgs) {
        // Each value appears once. Unlike getListDataByMultiTable, an exception here is not
        // caught; it reaches the caller after the cursor is closed.
        String sql = String.format(Locale.ENGLISH, "select distinct %s.%s from %s inner join %s on %s.%s = %s.%s where %s.delFlag = 0 and %s.delFlag = 0 and %s",
                tableName, resultColumn, tableName, otherTable, tableName, column, otherTable, otherColumn, tableName, otherTable, whereClause);
        List<String> list = new ArrayList<String>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = query(sql, selectionArgs);
                while (cursorMoveToNext(cursor)) {
                    list.add(cursor.getString(0));
                }
            } finally {
                closeCursor(cursor);
            }
        }
        return list;
    }

    public List<String> getArrayListData(String columnName, String whereClause, String[] selectionArgs, boolean... isDel) {
        List<String> list = new ArrayList<String>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // An exception reaches the caller, and the finally block still closes the cursor.
                cursor = query(getSelectArrayHead(tableName, columnName) + getDelFlagSelect(whereClause, isDel), selectionArgs);
                while (cursorMoveToNext(cursor)) {
                    list.add(cursor.getString(0));
                }
            } finally {
                closeCursor(cursor);
            }
        }
        return list;
    }

    public String getArraySingleData(String columnName, String whereClause, String[] selectionArgs, boolean... isDel) {
        List<String> list = getArrayListData(columnName, whereClause, selectionArgs, isDel);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 查询单列整数值，没有时返回-1
     */
    public int getArraySingleIntData(String columnName, String whereClause, String[] selectionArgs, boolean... isDel) {
        String value = getArraySingleData(columnName, whereClause, selectionArgs, isDel);
        // No row gives -1; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        return value == null ? -1 : Integer.parseInt(value);
    }

    public long getArraySingleLongData(String columnName, String whereClause, String[] selectionArgs, boolean... isDel) {
        String value = getArraySingleData(columnName, whereClause, selectionArgs, isDel);
        // Unlike the int form, no row gives 0 here, so a stored 0 and no row look the same.
        return value == null ? 0 : Long.parseLong(value);
    }

    /**
     * Reads column 0 of the first row and returns empty when there is no row or that value is
     * NULL. Example: max over no rows yields one row holding NULL, so getMaxFieldValue returns 0.
     */
    private int queryInt(String sql, String[] selectionArgs, int empty) {
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = query(sql, selectionArgs);
                if (cursorMoveToFirst(cursor) && !cursor.isNull(0)) {
                    // The finally block still runs after this return, so the cursor is closed.
                    return cursor.getInt(0);
                }
            } finally {
                closeCursor(cursor);
            }
        }
        return empty;
    }

    public int getDataCount(String whereClause, String[] selectionArgs, boolean... isDel) {
        return queryInt(getSelectCountHead(tableName) + getDelFlagSelect(whereClause, isDel), selectionArgs, 0);
    }

    public int getDataCountBySql(String sql, String[] selectionArgs) {
        return queryInt(sql, selectionArgs, 0);
    }

    public int getDistinctDataCount(String columnName, String whereClause, String[] selectionArgs) {
        // Adds distinct, so only unique values are counted; this form has no isDel argument.
        return queryInt(getSelectDistinctCountHead("distinct " + columnName, tableName) + getDelFlagSelect(whereClause), selectionArgs, 0);
    }

    public boolean isDataExist(String whereClause, String[] selectionArgs) {
        // Passes no isDel, so the default delFlag handling applies.
        return getDataCount(whereClause, selectionArgs) > 0;
    }

    public int getMaxFieldValue(String columnName, String whereClause, String[] selectionArgs) {
        // Unlike the counts, whereClause is appended as given, with no delFlag handling.
        return queryInt(getSelectMaxHead(columnName, tableName) + whereClause, selectionArgs, 0);
    }

    public int getMinFieldValue(String columnName, String whereClause, String[] selectionArgs) {
        return queryInt(getSelectMinHead(columnName, tableName) + whereClause, selectionArgs, 0);
    }
}
