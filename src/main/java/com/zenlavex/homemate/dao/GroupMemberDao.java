/*
 * Maps rows of the groupMember table to GroupMember objects and back, and answers questions about
 * which devices belong to which groups. One shared instance is used. Each query builds a where
 * clause with ? placeholders and hands it to the inherited read, delete or count helpers. Writes
 * go through getContentValues and reads through getSingleData, so both must cover the same member
 * columns alongside the common ones. Several queries join the device or deviceGroup tables and
 * keep only rows whose delFlag is 0.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.group.GroupMember;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 群组成员类
 */
public class GroupMemberDao extends AbstractBaseDao<GroupMember> {

    private static final String TAG = "GroupMemberDao";
    private static final String LOCK = "GroupMemberDaoLock";
    /**
     * Created lazily by getInstance and then reused by every caller.
     */
    private static volatile GroupMemberDao ourInstance;

    private GroupMemberDao() {
        tableName = "groupMember";
    }

    public static GroupMemberDao getInstance() {
        if (ourInstance == null) {
            // The null check is repeated inside the block that holds LOCK, so two threads arriving
            // together still create only one instance.
            synchronized (LOCK) {
                if (ourInstance == null) {
                    ourInstance = new GroupMemberDao();
                }
            }
        }
        return ourInstance;
    }

    @Override
    public ContentValues getContentValues(GroupMember data) {
        // Starts from the common column values built by the base class and adds the three
        // member-specific columns.
        ContentValues values = super.getBaseContentValues(data);
        values.put("groupMemberId", data.getGroupMemberId());
        values.put("groupId", data.getGroupId());
        values.put("deviceId", data.getDeviceId());
        return values;
    }

    @Override
    public GroupMember getSingleData(Cursor cursor) {
        GroupMember data = new GroupMember();
        // The common fields are filled first by setCommonEnd, then the member columns are read by
        // name.
        setCommonEnd(cursor, data);
        String groupMemberId = cursor.getString(cursor
                .getColumnIndex("groupMemberId"));
        String groupId = cursor.getString(cursor.getColumnIndex("groupId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        data.setGroupId(groupId);
        data.setGroupMemberId(groupMemberId);
        data.setDeviceId(deviceId);
        return data;
    }


    /**
     * 新增群组成员
     *
     * @param data
     */
    @Override
    public void insertData(GroupMember data) {
        // Delegates to replaceData rather than a separate insert path, so adding a member whose
        // row already exists goes through the same replace call.
        replaceData(data);
    }

    /**
     * 删除群组下指定uid的成员
     *
     * @param groupId
     * @param uid
     */
    public void delGroupmenbers(String groupId, String uid) {
        // Both conditions must hold, so only rows for that uid inside that group are removed, and
        // the same uid's rows in other groups stay.
        String whereClause = String.format(Locale.ENGLISH, "%s= ? and %s=? ", "groupId", "uid");
        String[] whereArgs = new String[]{groupId, uid};
        super.deleteData(whereClause, whereArgs);
    }

    /**
     * 删除群组下的所有成员
     */
    public void delGroupmenbers(String groupId) {
        // Removes every row of the group in one statement, whatever its uid or delFlag.
        String whereClause = String.format(Locale.ENGLISH, "%s= ? ",
                "groupId");
        String[] whereArgs = new String[]{groupId};
        super.deleteData(whereClause, whereArgs);
    }

    /**
     * Deletes by groupMemberId, one id at a time; a null or empty list returns before the database
     * is touched.
     */
    public void delGroupMembers(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        String whereClause = String.format(Locale.ENGLISH, "%s = ?", "groupMemberId");
        // Holds the shared DBHelper lock and runs all the deletes in one transaction, so other
        // code using that lock cannot interleave with the batch.
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                for (String id : ids) {
                    deleteData(whereClause, new String[]{id});
                }
                // Reached only if every delete ran without throwing; on an exception the error is
                // logged, this call is skipped, and endTransaction still runs from finally.
                setTransactionSuccessful();
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                endTransaction();
            }

        }
    }

    /**
     * 查询群组成员
     *
     * @param groupId
     * @return
     */
    public List<GroupMember> getGroupMembers(String groupId) {
        // Returns every row with that groupId, with no delFlag condition.
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "groupId");
        String[] whereArgs = new String[]{groupId};
        return super.getListData(whereClause, whereArgs);
    }

    /**
     * 群组下是否有成员
     *
     * @param groupId
     * @return
     */
    public boolean isGroupMemberEmpty(String groupId) {
        // True when the count is zero, so it follows the same admin and non-admin rules as
        // getGroupMemberCount.
        return getGroupMemberCount(groupId) == 0;
    }

    /**
     * 查询群组成员个数
     * 只统计有效的成员。
     *
     * @param groupId
     * @return
     */
    public int getGroupMemberCount(String groupId) {
        String sql;
        // The counting rule depends on the current family: for an admin family a member counts
        // only when a device row with the same deviceId exists.
        boolean isAdmin = FamilyManager.isAdminFamilyByCurrentFamily();
        if (isAdmin) {
            sql = String.format(Locale.ENGLISH, "select count(*) from " +
                            "%s,%s where %s.%s = %s.%s and %s.%s = ? and %s.%s = ?" +
                            "",
                    tableName, "device",
                    tableName, "deviceId", "device",
                    "deviceId",
                    tableName, "groupId",
                    tableName, "delFlag");
        } else {
            // Otherwise only the groupMember table itself is counted.
            sql = String.format(Locale.ENGLISH,
                    "select count(*) from " + tableName +
                            " where %s.%s = ? and %s.%s = ?", tableName, "groupId",
                    tableName, "delFlag");
        }

        // Both query forms end with the same two placeholders, groupId then delFlag, so one
        // argument array serves both; for group g1 the arguments are g1 and 0, counting rows of g1
        // whose delFlag is 0.
        return getDataCountBySql(sql, new String[]{groupId, "0"});
    }

    /**
     * 获取群组成员的设备id列表
     *
     * @param groupId
     * @return
     */
    public List<String> getGroupMemberDeviceIdList(String groupId) {
        String columnName = "deviceId";
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "groupId");
        String[] whereArgs = new String[]{groupId};
        return super.getArrayListData(columnName, whereClause, whereArgs);
    }

    /**
     * 根据群组的id查询群组成员的uid列表。
     *
     * @param groupId
     * @return
     */

    public List<String> getGroupMemberUidList(String groupId) {
        // Joins members to devices on deviceId and keeps rows where both the member and the device
        // have delFlag 0; the zeros are written into the text with %d, so groupId is the only
        // placeholder.
        String sql = String.format(Locale.ENGLISH, "select %s.%s" +
                        " from %s,%s where " +
                        "%s.%s = %s.%s and " +
                        "%s.%s = %d and " +
                        "%s.%s = %d and " +
                        "%s.%s = ?",
                tableName, "uid",
                tableName, "device",
                tableName, "deviceId", "device", "deviceId",
                tableName, "delFlag", 0,
                "device", "delFlag", 0,
                tableName, "groupId");
        final String[] selectionArgs = new String[]{groupId,};
        List<String> uidList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = query(sql, selectionArgs);
            while (cursorMoveToNext(cursor)) {
                String uid = getString(cursor, "uid");
                // A member can yield several joined rows, so each uid is kept once, in first-seen
                // order; the contains check scans the list, so the cost grows with the square of
                // the row count.
                if (!uidList.contains(uid)) {
                    uidList.add(uid);
                }
            }
        } catch (Exception e) {
            // On an error the stack trace is printed and the uids read so far are returned; the
            // cursor is closed in finally either way.
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return uidList;
    }

    /**
     * 判断设备是否是群组成员
     *
     * @param deviceId
     * @return
     */
    public boolean isGroupMember(String deviceId) {
        // A null or empty device id returns false without running a query.
        if (StringUtil.isEmpty(deviceId)) {
            return false;
        }

        // A member counts only if its group also has a row in deviceGroup and its own delFlag is
        // 0; the device id is the single bound argument.
        String sql = "select * from " + tableName + "," + "deviceGroup" + " where " + tableName + "." + "groupId"
                + " = " + "deviceGroup" + "." + "groupId" + " and " + tableName + "." + "deviceId"
                + " = ? and " + tableName + "." + "delFlag"
                + " = 0";
        String[] selectionArgs = new String[]{deviceId};
        GroupMember bo = getDataByOriginalSql(sql, selectionArgs);
        // Any one matching row is enough, and the row itself is not used.
        return bo != null;
    }

    public boolean isGroupMember(String groupId, String deviceId) {
        // Both ids must be non-empty, otherwise the answer is false without a query.
        if (StringUtil.isEmpty(deviceId) || StringUtil.isEmpty(groupId)) {
            return false;
        }

        // Same join as the one-argument form, with the group fixed; the arguments are bound in
        // order, groupId and then deviceId.
        String sql = "select * from " + tableName + "," + "deviceGroup" + " where " + tableName + "." + "groupId"
                + " = " + "deviceGroup" + "." + "groupId" + " and " + "deviceGroup" + "." + "groupId"
                + " = ? and " + tableName + "." + "deviceId" + " = ? and " + tableName + "." + "delFlag"
                + " = 0";
        String[] selectionArgs = new String[]{groupId, deviceId};
        GroupMember bo = getDataByOriginalSql(sql, selectionArgs);
        return bo != null;
    }

    /**
     * 根据群组成员id获取群组成员
     *
     * @param groupMemberId 群组成员id
     * @return
     */
    public GroupMember getGroupMember(String groupMemberId) {
        String selection = String.format(Locale.ENGLISH, "%s=?",
                "groupMemberId");
        String[] selectionArgs = new String[]{groupMemberId};
        // Returns the row with that groupMemberId as read by getData, with no delFlag condition.
        return super.getData(selection, selectionArgs);
    }
}
