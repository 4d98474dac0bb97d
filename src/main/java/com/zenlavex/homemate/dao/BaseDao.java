/*
 * Shared base for the DAOs, holding one process-wide SQLite handle that is opened lazily and
 * guarded by DBHelper.LOCK. It also builds SQL heads, where clauses and the common BaseBo columns.
 * getDB opens or reopens the handle on every call, so subclasses never keep their own, and
 * releaseDB closes it and clears the reference. getBaseContentValues and setCommonEnd write and
 * read uid, userName, delFlag and long timestamps, while the App variants handle only delFlag and
 * string timestamps. A few static helpers format times for display.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.PhoneUtil;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dao的基类
 */

public class BaseDao extends CommonBaseDao {


    /**
     * Volatile so that a handle assigned under the lock is visible to readers on other threads.
     */
    public static volatile SQLiteDatabase sDB;
    /**
     * Each subclass constructor sets this, and every helper here that targets the subclass's own
     * table reads it.
     */
    protected String tableName;

    public static void close() {
        if (sDB != null) {
            try {
                // Closing under the lock keeps it from overlapping queries that hold the same
                // lock; the reference stays, and initDB reopens once it sees the handle closed.
                synchronized (DBHelper.LOCK) {
                    sDB.close();
                }
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            }
        }
    }

    public static SQLiteDatabase initDB(Context context) {

        synchronized (DBHelper.LOCK) {
            // Reopens when the handle is null or was closed, so a plain close does not leave later
            // callers with a closed handle.
            if (sDB == null || !sDB.isOpen()) {
                sDB = DBHelper.getInstance(context).getWriteDb();

                MyLogger.kLog().i("Init db");
            }

        }
        return sDB;
    }


    public static String millisecondToDataAndWeek(long time) {
        Date date = new Date(time);
        return PhoneUtil.getFormat("yyyy-MM-dd EEEE").format(date);
    }

    public static void releaseDB() {
        synchronized (DBHelper.LOCK) {
            close();
            // Clearing the reference makes the next getDB fetch a fresh handle from DBHelper.
            sDB = null;
        }
    }

    public static String secondToDataAndWeek(long second) {
        String data = null;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds today's date as zero-padded yyyy-MM-dd, the prefix that a formatted value from
        // today would contain.
        String curData = year + "-" + (month < 10 ? "0" + month : "" + month) + "-" + (day < 10 ? "0" + day : "" + day);
        data = millisecondToDataAndWeek(second * 1000);
        // Today's date gives an empty string, another day of the current year loses its year
        // prefix, and other years keep the full date and weekday. Example: a timestamp from this
        // year but not today becomes MM-dd followed by the weekday.
        if (!data.contains(curData)) {
            if (data.contains("" + year)) {
                return data.replace(year + "-", "");
            }
            return data;
        }
        return "";
    }


    protected boolean cursorMoveToFirst(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {

            return true;
        }
        return false;
    }


    protected boolean cursorMoveToNext(Cursor cursor) {
        if (cursor != null && cursor.moveToNext()) {

            return true;
        }
        return false;
    }


    protected ContentValues getAppBaseContentValues(BaseBo baseBo) {
        ContentValues values = new ContentValues();
        // A null object is logged and yields empty values rather than an exception;
        // getBaseContentValues does the same.
        if (baseBo == null) {
            MyLogger.kLog().e("baseBo is null");
        } else {
            values.put("delFlag", baseBo.getDelFlag());
            values.put("updateTime", baseBo.getUpdateTimeString());
            values.put("createTime", baseBo.getCreateTimeString());
        }
        return values;
    }

    protected ContentValues getBaseContentValues(BaseBo baseBo) {
        ContentValues values = new ContentValues();
        if (baseBo == null) {
            MyLogger.kLog().e("baseBo is null");
        } else {
            values.put("uid", baseBo.getUid());
            values.put("userName", baseBo.getUserName());
            values.put("delFlag", baseBo.getDelFlag());
            values.put("updateTime", baseBo.getUpdateTime());
            values.put("createTime", baseBo.getCreateTime());
        }
        return values;
    }

    @Override
    public SQLiteDatabase getDB() {
        // Every call goes through initDB with the application context, reopening the shared handle
        // when needed.
        return initDB(ViHomeApplication.getContext());
    }

    protected String getDelFlagSelect(String whereStr, boolean... isDel) {
        // With no isDel argument the clause is limited to delFlag 0; passing any flag, true or
        // false, leaves it unchanged. Example: "uid=?" on the authority table becomes
        // "authority.delFlag= 0 and uid=?".
        if (isDel == null || isDel.length <= 0) {
            if (TextUtils.isEmpty(whereStr)) {
                whereStr = String.format(Locale.ENGLISH, "%s.%s= %s", tableName, "delFlag", "0");
            } else {
                whereStr = String.format(Locale.ENGLISH, "%s.%s= %s and %s", tableName, "delFlag", "0", whereStr);
            }
        }
        return whereStr;
    }

    protected String getDeleteHead(String anyTable) {
        // Each head helper ends with WHERE, so callers append only the condition.
        return String.format(Locale.ENGLISH, "DELETE FROM %s WHERE ", anyTable);
    }


    protected String getDeleteSql(String where) {
        return getDeleteHead(tableName) + where;
    }

    protected String getSelectArrayHead(String anyTable, String columnName) {
        return String.format(Locale.ENGLISH, "select %s from %s where ", columnName, anyTable);
    }


    protected String getSelectCountHead(String anyTable) {
        return String.format(Locale.ENGLISH, "select count(*) from %s where ", anyTable);
    }


    protected String getSelectDistinctCountHead(String columnName, String anyTable) {
        return String.format(Locale.ENGLISH, "select count(%s) from %s where ", columnName, anyTable);
    }

    protected String getSelectHead(String anyTable) {
        return String.format(Locale.ENGLISH, getSelectHeadWithoutWhere(anyTable) + "%s ", "where");
    }


    protected String getSelectHeadWithoutWhere(String anyTable) {
        return String.format(Locale.ENGLISH, "select * from %s ", anyTable);
    }


    protected String getSelectMaxHead(String columnName, String anyTable) {
        return String.format(Locale.ENGLISH, "select max(%s) from %s where ", columnName, anyTable);
    }


    protected String getSelectMinHead(String columnName, String anyTable) {
        return String.format(Locale.ENGLISH, "select min(%s) from %s where ", columnName, anyTable);
    }

    protected boolean isSlectionArgNotNull(String[] selectionArgs) {
        // A null array counts as valid; any null element makes the result false.
        if (selectionArgs != null) {
            for (String string : selectionArgs) {
                if (string == null) {

                    return false;
                }
            }
        }
        return true;
    }

    public String millisecondToDate(long time) {
        StringBuilder sb = new StringBuilder();
        // The result is month and day joined by a slash, in the form MM/dd.
        String month = PhoneUtil.getFormat("MM").format(time);
        month += "/";
        sb.append(month);
        String day = PhoneUtil.getFormat("dd").format(time);
        sb.append(day);
        return sb.toString();
    }

    protected void setAppCommonEnd(Cursor cursor, BaseBo baseBo) {
        if (cursor == null) {
            MyLogger.kLog().e("cursor is null");
        } else {
            if (baseBo == null) {
                MyLogger.kLog().e("baseBo is null");
            } else {
                // Reads delFlag and the timestamps as strings, matching getAppBaseContentValues;
                // uid and userName are left untouched.
                int delflag = getInt(cursor, "delFlag");
                String updateTime = getString(cursor, "updateTime");
                String createTime = getString(cursor, "createTime");

                baseBo.setCreateTime(createTime);
                baseBo.setDelFlag(delflag);
                baseBo.setUpdateTime(updateTime);

            }
        }
    }


    protected void setCommonEnd(Cursor cursor, BaseBo baseBo) {
        if (cursor == null) {
            MyLogger.kLog().e("cursor is null");
        } else {
            if (baseBo == null) {
                MyLogger.kLog().e("baseBo is null");
            } else {
                // Reads uid, userName, delFlag and the timestamps as longs, matching what
                // getBaseContentValues writes.
                String uid = getString(cursor, "uid");
                String userName = getString(cursor, "userName");
                int delflag = getInt(cursor, "delFlag");
                long updateTime = getLong(cursor, "updateTime");
                long createTime = getLong(cursor, "createTime");

                baseBo.setCreateTime(createTime);
                baseBo.setDelFlag(delflag);
                baseBo.setUpdateTime(updateTime);
                baseBo.setUid(uid);
                baseBo.setUserName(userName);
            }
        }
    }
}
