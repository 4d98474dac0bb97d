/*
 * Reads and writes door-lock user rows in the doorUser table through one shared DAO instance.
 * getSingleData turns cursor rows into DoorUserData objects, and getContentValues maps them back
 * for writes. The lookup methods build parameterized selections and pass them to the base class
 * getData or getListData. getDoorUserList merges rows that share an authorizedId into one entry
 * carrying all their types, and places at most one temporary user, matched against AuthUnlockDao's
 * available authorization, near the front. The two getDoorUserByRecord overloads apply the same
 * selection and deletion filter to a StatusRecord or a MessageLast.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.core.product.ProductManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 对应doorUser表，门锁用户信息。
 *
 * @see DoorUserData
 */
public class DoorUserDao extends AbstractBaseDao<DoorUserData> {

    /**
     * Eagerly built singleton; the private constructor sets tableName before any base-class query
     * can run.
     */
    private static DoorUserDao ourInstance = new DoorUserDao();
    /**
     * Type value that the queries and getDoorUserList treat as a temporary user; rows of any other
     * type are grouped per authorizedId.
     */
    public static final int TYPE_TMP_USER = 4;

    public static DoorUserDao getInstance() {
        return ourInstance;
    }

    private DoorUserDao() {
        tableName = "doorUser";
    }

    public DoorUserData getDoorUser(String deviceId, int authorizedId) {
        // Orders by createTime descending, so of several rows sharing deviceId and authorizedId
        // the most recently created one leads the result set handed to getData.
        String selectString = String.format(Locale.ENGLISH, "%s=? and %s=? order by %s desc", "deviceId",
                "authorizedId", "createTime");
        String[] selectArgs = new String[]{deviceId, authorizedId + ""};
        return super.getData(selectString, selectArgs);
    }

    /**
     * 根据临时开锁按钮操作查询数据 type = 4 AND createTime 早于时间戳 AND (0 未删除 OR 1 已删除 AND
     * 删除时间晚于时间戳)
     *
     * @param record
     * @return
     */

    public DoorUserData getDoorUserByRecord(StatusRecord record) {
        // Temporary-user case: only rows created at or before the record's createTime, newest
        // first, so a user created after the event cannot match it.
        String selectString = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s <=? order by %s desc", "deviceId",
                "authorizedId", "type", "createTime", "createTime");
        String[] selectArgs = new String[]{record.getDeviceId(), record.getValue2() + "", TYPE_TMP_USER + "", record.getCreateTime() + ""};

        // For any other type the time bound is dropped, the type comes from value4, and rows are
        // ordered by updateTime descending instead.
        if (record.getValue4() != TYPE_TMP_USER) {
            selectString = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by %s desc", "deviceId",
                    "authorizedId", "type", "updateTime");
            selectArgs = new String[]{record.getDeviceId(), record.getValue2() + "", record.getValue4() + ""};
        }

        List<DoorUserData> doorUserDatas = super.getListData(selectString, selectArgs, true);
        DoorUserData doorUserData = null;
        for (DoorUserData data : doorUserDatas) {
            // && binds tighter than ||, so a row matches if delFlag is 0, or if delFlag is 1 and
            // its updateTime is at or after the record's createTime. Example: record at 1000; a
            // first row with delFlag 1 updated at 900 is skipped, and a next row with delFlag 0 is
            // returned. The result is null when no row passes.
            if (data.getDelFlag() == 0 || data.getDelFlag() == 1 && data.getUpdateTime() >= record.getCreateTime()) {
                doorUserData = data;
                break;
            }
        }
        return doorUserData;
    }

    /**
     * 查询临时用户的数据
     * @param messageLast
     * @return
     */
    public DoorUserData getDoorUserByRecord(MessageLast messageLast) {
        String selectString = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s <=? order by %s desc", "deviceId",
                "authorizedId", "type", "createTime", "createTime");
        String[] selectArgs = new String[]{messageLast.getDeviceId(), messageLast.getValue2() + "", TYPE_TMP_USER + "", messageLast.getCreateTime() + ""};

        // Same selection switch as the StatusRecord overload, with the values read from the
        // MessageLast instead.
        if (messageLast.getValue4() != TYPE_TMP_USER) {
            selectString = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by %s desc", "deviceId",
                    "authorizedId", "type", "updateTime");
            selectArgs = new String[]{messageLast.getDeviceId(), messageLast.getValue2() + "", messageLast.getValue4() + ""};
        }

        List<DoorUserData> doorUserDatas = super.getListData(selectString, selectArgs, true);
        DoorUserData doorUserData = null;
        for (DoorUserData data : doorUserDatas) {
            // Same deletion rule as the StatusRecord overload: a deleted row counts only if it was
            // updated at or after the message's createTime.
            if (data.getDelFlag() == 0 || data.getDelFlag() == 1 && data.getUpdateTime() >= messageLast.getCreateTime()) {
                doorUserData = data;
                break;
            }
        }
        return doorUserData;
    }


    /**
     * 查询门锁的全部用户信息（包含管理员（type!=4）和临时用户（type=4））
     *
     * @param deviceId
     * @return
     */
    public List<DoorUserData> getDoorUserList(String deviceId) {
        //门锁用户（authorizedId:数据）
        LinkedHashMap<Integer, DoorUserData> doorUserMap = new LinkedHashMap<>();

        // Looked up once per call; it decides whether authorizedId 0 rows of type 0 are dropped
        // below.
        boolean isBLLock = ProductManager.isBLLock(DeviceDao.getInstance().getDevice(deviceId));

        // Sorting by authorizedId ascending keeps each user's rows adjacent and fixes the list
        // order. Within one id, updateTime descending makes the most recently updated row the one
        // kept in the map.
        String doorUserSelectString = String.format(Locale.ENGLISH, "%s=? order by %s asc,%s desc,%s asc", "deviceId", "authorizedId", "updateTime", "createTime");
        String[] doorUserSelectArgs = new String[]{deviceId};
        List<DoorUserData> doorUserList = super.getListData(doorUserSelectString, doorUserSelectArgs);
        //临时用户
        List<DoorUserData> tmpDoorUsers = new ArrayList<>();
        for (DoorUserData doorUser : doorUserList) {
            // Temporary users never enter the map. AuthUnlockDao is queried for each such row, and
            // only the first row whose authorizedId equals the available authorization's is kept,
            // so the list holds at most one.
            if (doorUser.getType() == TYPE_TMP_USER) {
                //门锁临时用户
                AuthUnlockData authUnlockData = AuthUnlockDao.getInstance().getAvailableAuth(deviceId);
                //authorizedId相同说明是同一个用户
                if (tmpDoorUsers.size() == 0 && authUnlockData != null && doorUser.getAuthorizedId() == authUnlockData.getAuthorizedId()) {
                    tmpDoorUsers.add(doorUser);
                }
                continue;
            }
            int authorizedId = doorUser.getAuthorizedId();
            //0（蓝牙锁的旧数据）不加入列表
            if (isBLLock && authorizedId == 0 && doorUser.getType() == 0) {
                continue;
            }
            // The first row for an id becomes the entry; later rows only add their type to its
            // types list, which getSingleData seeded with the entry's own type. Example: rows (5,
            // type 1) then (5, type 2) give one entry for id 5 with types [1, 2].
            if (!doorUserMap.containsKey(authorizedId)) {
                doorUserMap.put(authorizedId, doorUser);
            } else {
                DoorUserData oldDoorUser = doorUserMap.get(authorizedId);
                List<Integer> types = oldDoorUser.getTypes();
                types.add(doorUser.getType());
            }
        }
        List<DoorUserData> lockUsers;
        if (doorUserMap.size() > 0) {
            lockUsers = new ArrayList<>(doorUserMap.values());
            // Ids arrive in ascending order, so an id 0 entry comes first unless negative ids
            // exist, and inserting at index 1 keeps it on top. Example: entries 0, 3, 7 plus one
            // temporary user give 0, temp, 3, 7; without 0 the temporary user goes first.
            if (doorUserMap.containsKey(0)) {
                //门锁老用户（蓝牙锁的管理员无类型且id==0）
                lockUsers.addAll(1,tmpDoorUsers);
            } else {
                lockUsers.addAll(0,tmpDoorUsers);
            }
        } else {
            // With no grouped entries the result is just the temporary list, which may be empty
            // but is never null.
            lockUsers = tmpDoorUsers;
        }
        return lockUsers;
    }

    /**
     * 修改门锁名称
     */
    public void updateLockName(DoorUserData doorUser) {
        // Renames every non-temporary row with delFlag 0 for the device and authorizedId. The
        // values are formatted into the SQL text, so both strings pass through escapeSql first.
        String updateSql = String.format(Locale.ENGLISH,
                "update %s set name='%s' where deviceId='%s' and authorizedId='%d' and delFlag='%d' and type!='%d'",
                tableName, escapeSql(doorUser.getName()), escapeSql(doorUser.getDeviceId()), doorUser.getAuthorizedId(), 0, TYPE_TMP_USER);
        super.executeSql(updateSql);
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside its quoted SQL literal; null stays
        // null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public ContentValues getContentValues(DoorUserData doorUser) {
        ContentValues contentValues = getBaseContentValues(doorUser);
        contentValues.put("doorUserId", doorUser.getDoorUserId());
        contentValues.put("deviceId", doorUser.getDeviceId());
        contentValues.put("authorizedId", doorUser.getAuthorizedId());
        // Only the single type column is stored; the merged types list exists only in memory.
        contentValues.put("type", doorUser.getType());
        contentValues.put("name", doorUser.getName());
        return contentValues;
    }

    @Override
    public DoorUserData getSingleData(Cursor cursor) {
        DoorUserData doorUser = new DoorUserData();
        setCommonEnd(cursor, doorUser);
        doorUser.setDoorUserId(cursor.getString(cursor.getColumnIndex("doorUserId")));
        doorUser.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        doorUser.setAuthorizedId(cursor.getInt(cursor.getColumnIndex("authorizedId")));
        doorUser.setName(cursor.getString(cursor.getColumnIndex("name")));
        doorUser.setType(cursor.getInt(cursor.getColumnIndex("type")));

        // Starts types with this row's own type, so that getDoorUserList can append the types of
        // later rows with the same authorizedId.
        List<Integer> types = new ArrayList<>();
        types.add(doorUser.getType());
        doorUser.setTypes(types);
        return doorUser;
    }

    @Override
    public void insertData(DoorUserData doorUser) {
        // Inserts go through the base replaceData rather than a keyed insertData call.
        super.replaceData(doorUser);
    }

    public DoorUserData getDoorUser(String doorUserId) {
        // Looks up by doorUserId alone, with no device filter and no ordering.
        String selectString = String.format(Locale.ENGLISH, "%s=? ", "doorUserId");
        String[] selectArgs = new String[]{doorUserId};
        return super.getData(selectString, selectArgs);
    }
}
