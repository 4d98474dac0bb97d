/*
 * Eager singleton DAO for the doorUserBind table, where a row is found by uid and userId and holds
 * fp1 to fp4, pwd1, pwd2, rf1 and rf2 alongside its other columns. Besides the row mapping, it
 * removes every row for one uid and overwrites one named column for a single user.
 * getContentValues and getSingleData use the same DoorUserBind column constants, so a new column
 * must be added to both.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.data.DBHelper;

/**
 * 门锁用户绑定表：一个门锁用户的指纹、密码、卡
 */
public class DoorUserBindDao extends AbstractBaseDao<DoorUserBind> {
    /**
     * Created when the class loads; with the constructor private, getInstance is the only way to
     * reach it.
     */
    private static final DoorUserBindDao INSTANCE = new DoorUserBindDao();

    private DoorUserBindDao() {
        tableName = "doorUserBind";
    }

    public static DoorUserBindDao getInstance() {
        return INSTANCE;
    }

    /**
     * 删除门锁uid的所有用户
     */
    public void delDoorUser(String uid) {
        // Rows are deleted outright rather than flagged through delFlag.
        deleteData("uid=?", new String[]{uid});
    }

    /**
     * 清掉门锁用户的一项验证信息（item为fp1、pwd1、rf1等列），写为value
     */
    public void delValidationInformation(String uid, int userId, String item, String value) {
        ContentValues values = new ContentValues();
        // item goes into the update as a column name as given, so it must be a column of this
        // table; a null value sets that column to NULL.
        values.put(item, value);
        synchronized (DBHelper.LOCK) {
            // userId is bound as its decimal text, so 3 is matched as "3". Only this one row
            // changes, and its other columns keep their values.
            getDB().update(tableName, values, "uid=? and userId=?", new String[]{uid, String.valueOf(userId)});
        }
    }

    @Override
    public ContentValues getContentValues(DoorUserBind data) {
        // Starts from the base columns, which setCommonEnd reads back in getSingleData.
        ContentValues values = getBaseContentValues(data);
        values.put(DoorUserBind.COL_DOOR_USER_BINDID, data.getBindId());
        values.put(DoorUserBind.COL_AUTHORIZED_ID, data.getAuthorizedId());
        values.put(DoorUserBind.COL_NAME, data.getName());
        values.put(DoorUserBind.COL_FP1, data.getFp1());
        values.put(DoorUserBind.COL_FP2, data.getFp2());
        values.put(DoorUserBind.COL_FP3, data.getFp3());
        values.put(DoorUserBind.COL_FP4, data.getFp4());
        values.put(DoorUserBind.COL_PWD1, data.getPwd1());
        values.put(DoorUserBind.COL_PWD2, data.getPwd2());
        values.put(DoorUserBind.COL_RF1, data.getRf1());
        values.put(DoorUserBind.COL_RF2, data.getRf2());
        values.put(DoorUserBind.COL_EXTADDR, data.getExtAddr());
        values.put(DoorUserBind.COL_USER_ID, data.getUserId());
        values.put(DoorUserBind.COL_OPEN_TYPE, data.getOpenType());
        values.put(DoorUserBind.COL_UNIQUE_ID, data.getUniqueId());
        values.put(DoorUserBind.COL_MODIFIED_RECORD, data.getModifiedRecord());
        return values;
    }

    @Override
    public DoorUserBind getSingleData(Cursor cursor) {
        DoorUserBind data = new DoorUserBind();
        setCommonEnd(cursor, data);
        data.setBindId(getString(cursor, DoorUserBind.COL_DOOR_USER_BINDID));
        // authorizedId, uniqueId and modifiedRecord are read as ints, so a missing column gives 0;
        // userId is read as text.
        data.setAuthorizedId(getInt(cursor, DoorUserBind.COL_AUTHORIZED_ID));
        data.setName(getString(cursor, DoorUserBind.COL_NAME));
        data.setFp1(getString(cursor, DoorUserBind.COL_FP1));
        data.setFp2(getString(cursor, DoorUserBind.COL_FP2));
        data.setFp3(getString(cursor, DoorUserBind.COL_FP3));
        data.setFp4(getString(cursor, DoorUserBind.COL_FP4));
        data.setPwd1(getString(cursor, DoorUserBind.COL_PWD1));
        data.setPwd2(getString(cursor, DoorUserBind.COL_PWD2));
        data.setRf1(getString(cursor, DoorUserBind.COL_RF1));
        data.setRf2(getString(cursor, DoorUserBind.COL_RF2));
        data.setExtAddr(getString(cursor, DoorUserBind.COL_EXTADDR));
        data.setUserId(getString(cursor, DoorUserBind.COL_USER_ID));
        data.setOpenType(getString(cursor, DoorUserBind.COL_OPEN_TYPE));
        data.setUniqueId(getInt(cursor, DoorUserBind.COL_UNIQUE_ID));
        data.setModifiedRecord(getInt(cursor, DoorUserBind.COL_MODIFIED_RECORD));
        return data;
    }
}
