/*
 * Keeps a log of pending data changes in the dataModifyRecord table, one row per itemUniqueId and
 * item pair, with a modifiedRecord counter on each row. Single writes hold DBHelper.LOCK, and
 * batch writes also run inside one transaction, so a batch whose first exception stops it is never
 * marked successful. insertOrUpdateData and insertOrUpdateDataList look for an existing row by
 * itemUniqueId and item and update it in place, or else insert a full row. The delete methods
 * narrow rows by itemUniqueId, uid, dataType with familyId, or modifiedRecord. The readers filter
 * by familyId, dataType and deviceId.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.DataModifyRecord;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;
import com.tencent.wcdb.Cursor;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 数据修改记录
 */
public class DataModifyRecordDao extends AbstractBaseDao<DataModifyRecord> {

    public DataModifyRecordDao() {
        tableName = "dataModifyRecord";
    }

    @Override
    public ContentValues getContentValues(DataModifyRecord dataModifyRecord) {
        // Built from a fresh ContentValues instead of getBaseContentValues, so only the eleven
        // record columns are written.
        ContentValues values = new ContentValues();
        values.put("itemUniqueId", dataModifyRecord.getItemUniqueId());
        values.put("modifyType", dataModifyRecord.getModifyType());
        values.put("item", dataModifyRecord.getItem());
        values.put("value", dataModifyRecord.getValue());
        values.put("param", dataModifyRecord.getParam());
        values.put("dataType", dataModifyRecord.getDataType());
        values.put("uid", dataModifyRecord.getUid());
        values.put("familyId", dataModifyRecord.getFamilyId());
        values.put("userId", dataModifyRecord.getUserId());
        values.put("deviceId", dataModifyRecord.getDeviceId());
        values.put("modifiedRecord", dataModifyRecord.getModifiedRecord());
        return values;
    }

    @Override
    public DataModifyRecord getSingleData(android.database.Cursor cursor) {
        DataModifyRecord dataModifyRecord = new DataModifyRecord();
        dataModifyRecord.setItemUniqueId(getString(cursor, "itemUniqueId"));
        dataModifyRecord.setModifyType(getInt(cursor, "modifyType"));
        dataModifyRecord.setItem(getString(cursor, "item"));
        dataModifyRecord.setValue(getString(cursor, "value"));
        dataModifyRecord.setParam(getString(cursor, "param"));
        dataModifyRecord.setDataType(getString(cursor, "dataType"));
        dataModifyRecord.setUid(getString(cursor, "uid"));
        dataModifyRecord.setFamilyId(getString(cursor, "familyId"));
        dataModifyRecord.setUserId(getString(cursor, "userId"));
        dataModifyRecord.setDeviceId(getString(cursor, "deviceId"));
        dataModifyRecord.setModifiedRecord(getInt(cursor, "modifiedRecord"));
        return dataModifyRecord;
    }

    @Override
    public void insertData(DataModifyRecord dataModifyRecord) {
        // A plain insert with no existence check; exceptions are logged and swallowed, so the
        // caller gets no signal of failure.
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = getContentValues(dataModifyRecord);
                getDB().insert(tableName, null, values);
            } catch (Exception e) {
                MyLogger.kLog().e(e);
            }
        }
    }

    public void delDataModifyRecord(String itemUniqueId) {
        String whereClause = String.format(Locale.ENGLISH,
                " %s = ? ", "itemUniqueId");
        String whereArgs[] = {itemUniqueId};
        delelte(whereClause, whereArgs);
    }

    public void delDataModifyRecordOnSmallModifyRecord(String itemUniqueId, int modifyRecord) {
        // Removes only rows whose modifiedRecord is greater than the given value, which is passed
        // as text. With modifyRecord 2, rows at 3 or 4 are deleted and a row at 2 stays.
        String whereClause = String.format(Locale.ENGLISH,
                " %s = ? AND %s > ?", "itemUniqueId", "modifiedRecord");
        String whereArgs[] = {itemUniqueId, modifyRecord + ""};
        delelte(whereClause, whereArgs);
    }

    public void delDataModifyRecordByUid(String uid) {
        String whereClause = String.format(Locale.ENGLISH,
                " %s = ? ", "uid");
        String whereArgs[] = {uid};
        delelte(whereClause, whereArgs);
    }

    public void delDataModifyRecordByType(String type, String familyId) {
        // Both dataType and familyId must match, so rows of the same type in another family are
        // kept.
        String whereClause = String.format(Locale.ENGLISH,
                " %s = ? and %s = ? ", "dataType", "familyId");
        String whereArgs[] = {type, familyId};
        delelte(whereClause, whereArgs);
    }

    @Override
    public long updateListData(List<DataModifyRecord> dataModifyRecordList, String... conditions) {
        return super.updateListData(dataModifyRecordList, conditions);
    }

    /**
     * Sets modifiedRecord on every row of the itemUniqueId, whatever its item.
     */
    public void updateModifyRecord(String itemUniqueId, int modifyRecord) {
        String whereClause = String.format(Locale.ENGLISH,
                " %s = ? ", "itemUniqueId");
        String whereArgs[] = {itemUniqueId};
        ContentValues values = new ContentValues();
        values.put("modifiedRecord", modifyRecord);
        updateColumn(values, whereClause, whereArgs);
    }

    public void updateModifyRecords(Map<String, Integer> recordMap) {
        // When CollectionUtils reports the map empty, nothing is done and no lock is taken.
        if (CollectionUtils.isNotEmpty(recordMap)) {
            synchronized (DBHelper.LOCK) {
                try {
                    beginTransaction();
                    for (Map.Entry<String, Integer> entry : recordMap.entrySet()) {
                        String itemUniqueId = entry.getKey();
                        // Unboxing throws on a null map value; the catch below then logs it, and
                        // setTransactionSuccessful is never reached for the batch. For example,
                        // {a=3, b=5} sets modifiedRecord to 3 on every row of a and to 5 on every
                        // row of b.
                        int modifyRecord = entry.getValue();
                        String whereClause = String.format(Locale.ENGLISH,
                                " %s = ? ", "itemUniqueId");
                        String[] whereArgs = {itemUniqueId};
                        ContentValues values = new ContentValues();
                        values.put("modifiedRecord", modifyRecord);
                        updateColumn(values, whereClause, whereArgs);
                    }
                    setTransactionSuccessful();
                } catch (Exception e) {
                    MyLogger.kLog().e(e);
                } finally {
                    // Runs whether or not the loop finished, ending the transaction opened above
                    // while the lock is still held.
                    endTransaction();
                }
            }
        }
    }

    /**
     * 根据主键itemUniqueId, item 删除对应的修改记录
     */
    public void delDataModifyRecord(String itemUniqueId, String item) {
        // Unlike the one-argument overload, this deletes only the row for that single item of the
        // itemUniqueId.
        String whereClause = String.format(Locale.ENGLISH,
                " %s = ? AND %s = ?", "itemUniqueId", "item");
        String whereArgs[] = {itemUniqueId, item};
        delelte(whereClause, whereArgs);
    }

    public List<DataModifyRecord> getDataModifyRecordListByDataType(String familyId, String dataType) {
        String selection = String.format(Locale.ENGLISH,
                " %s = ? and %s = ? ", "familyId", "dataType");
        String selectionArgs[] = {familyId, dataType};
        return super.getListData(selection, selectionArgs, true);
    }

    public List<DataModifyRecord> getDataModifyRecordListByDataType(String dataType) {
        String selection = String.format(Locale.ENGLISH,
                " %s = ? ", "dataType");
        String selectionArgs[] = {dataType};
        return super.getListData(selection, selectionArgs, true);
    }

    public DataModifyRecord getDataModifyRecordListById(String deviceId, String itemUniqueId) {
        String selection = String.format(Locale.ENGLISH,
                " %s = ? and %s = ? ", "deviceId", "itemUniqueId");
        String selectionArgs[] = {deviceId, itemUniqueId};
        // Returns one record, not a list, found by deviceId and itemUniqueId together.
        return super.getData(selection, selectionArgs, true);
    }


    public void insertOrUpdateData(DataModifyRecord dataModifyRecord) {
        String whereClause = String.format(Locale.ENGLISH, " %s = ? AND %s = ? ", "itemUniqueId", "item");
        // Only value is selected, because the query serves as an existence test for the
        // itemUniqueId and item pair.
        String selection = String.format(Locale.ENGLISH, "SELECT %s FROM %s WHERE %s ", "value", tableName, whereClause);
        String selectionArgs[] = {dataModifyRecord.getItemUniqueId(), dataModifyRecord.getItem()};
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                cursor = getDB().rawQuery(selection, selectionArgs);
                // For an existing row, every column except itemUniqueId, item and modifiedRecord
                // is overwritten, so the row's counter survives the update.
                if (cursorMoveToFirst(cursor)) {
                    ContentValues values = new ContentValues();
                    values.put("modifyType", dataModifyRecord.getModifyType());
                    values.put("value", dataModifyRecord.getValue());
                    values.put("param", dataModifyRecord.getParam());
                    values.put("dataType", dataModifyRecord.getDataType());
                    values.put("uid", dataModifyRecord.getUid());
                    values.put("familyId", dataModifyRecord.getFamilyId());
                    // An empty userId keeps the stored one instead of blanking it.
                    if (!TextUtils.isEmpty(dataModifyRecord.getUserId())) {
                        values.put("userId", dataModifyRecord.getUserId());
                    }
                    values.put("deviceId", dataModifyRecord.getDeviceId());
                    // selectionArgs doubles as the whereArgs here, so the update hits exactly the
                    // row the query found.
                    getDB().update(tableName, values, whereClause, selectionArgs);
                } else {
                    // With no row yet, the full record is inserted, including its own
                    // modifiedRecord.
                    ContentValues values = getContentValues(dataModifyRecord);
                    getDB().insert(tableName, null, values);
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                MyLogger.kLog().e(e);
            } finally {
                // The cursor is closed before the transaction ends, and both happen inside the
                // lock.
                closeCursor(cursor);
                endTransaction();
            }
        }
    }

    public void insertOrUpdateDataList(List<DataModifyRecord> dataList) {
        String whereClause = String.format(Locale.ENGLISH, " %s = ? AND %s = ? ", "itemUniqueId", "item");
        String selection = String.format(Locale.ENGLISH, "SELECT %s FROM %s WHERE %s ", "value", tableName, whereClause);
        // Both SQL strings are built once, above, and reused for every record in the list.
        if (CollectionUtils.isNotEmpty(dataList)) {
            synchronized (DBHelper.LOCK) {
                try {
                    beginTransaction();
                    for (DataModifyRecord dataModifyRecord : dataList) {
                        String selectionArgs[] = {dataModifyRecord.getItemUniqueId(), dataModifyRecord.getItem()};
                        Cursor cursor = null;
                        try {
                            cursor = getDB().rawQuery(selection, selectionArgs);
                            if (cursorMoveToFirst(cursor)) {
                                ContentValues values = new ContentValues();
                                values.put("modifyType", dataModifyRecord.getModifyType());
                                values.put("value", dataModifyRecord.getValue());
                                values.put("param", dataModifyRecord.getParam());
                                values.put("dataType", dataModifyRecord.getDataType());
                                values.put("uid", dataModifyRecord.getUid());
                                values.put("familyId", dataModifyRecord.getFamilyId());
                                if (!TextUtils.isEmpty(dataModifyRecord.getUserId())) {
                                    values.put("userId", dataModifyRecord.getUserId());
                                }
                                values.put("deviceId", dataModifyRecord.getDeviceId());
                                // The whereArgs are the same pair the query used, so only the
                                // matched row changes.
                                getDB().update(tableName, values, whereClause, selectionArgs);
                            } else {
                                ContentValues values = getContentValues(dataModifyRecord);
                                getDB().insert(tableName, null, values);
                            }
                        } finally {
                            // Closed for each record, so a cursor is released even when that
                            // record throws.
                            closeCursor(cursor);
                        }
                    }
                    setTransactionSuccessful();
                } catch (Exception e) {
                    // One failing record leaves the loop, and setTransactionSuccessful is skipped
                    // for the whole batch, including the records already written.
                    MyLogger.kLog().e(e);
                } finally {
                    endTransaction();
                }
            }
        }
    }
}
