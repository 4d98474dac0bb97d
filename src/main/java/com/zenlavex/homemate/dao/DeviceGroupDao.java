/*
 * Maps device groups between DeviceGroup objects and rows of the deviceGroup table, and answers
 * the lookups that callers need by family, room, group type and member device. getContentValues
 * and getSingleData convert in each direction and are used by the inherited helpers (replaceData,
 * getData, getListData, updateListData, deleteData). insertData is the sync entry point: a row
 * flagged as deleted is removed by groupId, and any other row is written and also mirrored as a
 * Device with a default status. Unless isHide is set, several queries use a correlated subquery on
 * groupMember to leave out groups that have no live member rows. getInstance hands out one shared
 * instance.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.group.DeviceGroup;
import com.zenlavex.homemate.bo.group.GroupLibUtil;
import com.zenlavex.homemate.bo.group.GroupMember;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.FloorAndRoomTool;
import com.zenlavex.homemate.util.GroupMemberDeviceIdSort;
import com.zenlavex.homemate.util.SqlUtils;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 设备组数据库功能类
 *
 * @see com.zenlavex.homemate.bo.group.DeviceGroup
 */
public class DeviceGroupDao extends AbstractBaseDao<DeviceGroup> {
    private static final String TAG = DeviceGroupDao.class.getSimpleName();
    /**
     * An interned string literal used as the monitor for lazy creation in getInstance, so any
     * other code that synchronizes on the same literal contends for the same lock.
     */
    private static final String LOCK = "lock";
    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static volatile DeviceGroupDao ourInstance = null;

    private DeviceGroupDao() {
        super();
        // The base class builds its SQL from this name, and the subqueries below also name
        // deviceGroup.groupId directly, so a rename has to change both places.
        tableName = "deviceGroup";
    }

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static DeviceGroupDao getInstance() {
        if (null == ourInstance) {
            synchronized (LOCK) {
                if (null == ourInstance) {
                    ourInstance = new DeviceGroupDao();
                }
            }
        }
        return ourInstance;

    }

    @Override
    public ContentValues getContentValues(DeviceGroup deviceGroup) {
        // Starts from the common columns built by the base class, then adds the group-specific
        // ones.
        ContentValues contentValues = getBaseContentValues(deviceGroup);
        // When the family id is empty the column is left out of the values instead of being
        // written as an empty string.
        if (!TextUtils.isEmpty(deviceGroup.getFamilyId())) {
            contentValues.put("familyId", deviceGroup.getFamilyId());
        }
        contentValues.put("groupId", deviceGroup.getGroupId());
        contentValues.put("groupName", deviceGroup.getGroupName());
        contentValues.put("userId", deviceGroup.getUserId());
        contentValues.put("roomId", deviceGroup.getRoomId());
        contentValues.put("groupNo", deviceGroup.getGroupNo());
        contentValues.put("pic", deviceGroup.getPic());
        contentValues.put("groupType", deviceGroup.getGroupType());
        contentValues.put("sequence", deviceGroup.getSequence());
        contentValues.put("slowBrightness", deviceGroup.getSlowBrightness());
        contentValues.put("slowOut", deviceGroup.getSlowOut());
        return contentValues;
    }

    @Override
    public DeviceGroup getSingleData(Cursor cursor) {
        DeviceGroup deviceGroup = new DeviceGroup();
        // The shared columns are filled first by the base helper, and then the group-specific
        // fields are read by column name.
        setCommonEnd(cursor, deviceGroup);
        String groupId = cursor.getString(cursor.getColumnIndex("groupId"));
        String groupName = cursor.getString(cursor.getColumnIndex("groupName"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String roomId = cursor.getString(cursor.getColumnIndex("roomId"));
        String pic = cursor.getString(cursor.getColumnIndex("pic"));
        int groupNo = cursor.getInt(cursor.getColumnIndex("groupNo"));
        int groupType = cursor.getInt(cursor.getColumnIndex("groupType"));
        int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
        int slowBrightness = cursor.getInt(cursor.getColumnIndex("slowBrightness"));
        int slowOut = cursor.getInt(cursor.getColumnIndex("slowOut"));
        deviceGroup.setGroupId(groupId);
        deviceGroup.setGroupName(groupName);
        deviceGroup.setUserId(userId);
        deviceGroup.setFamilyId(familyId);
        deviceGroup.setRoomId(roomId);
        deviceGroup.setPic(pic);
        deviceGroup.setGroupNo(groupNo);
        deviceGroup.setGroupType(groupType);
        deviceGroup.setSequence(sequence);
        deviceGroup.setSlowBrightness(slowBrightness);
        deviceGroup.setSlowOut(slowOut);
        return deviceGroup;
    }

    @Override
    public void insertData(DeviceGroup deviceGroup) {
        // A delFlag of 1 removes the row through a parameterized DELETE by groupId, and no other
        // delFlag value deletes anything. This branch touches only the deviceGroup row, not the
        // Device row that the else branch writes.
        if (deviceGroup.getDelFlag() == 1) {
            StringBuffer sb=new StringBuffer();
            sb.append("DELETE FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            sb.append("groupId");
            sb.append(" = ?");
            getDB().execSQL(sb.toString(), new Object[]{deviceGroup.getGroupId()});
        } else {
            MyLogger.kLog().d("Update device group." + deviceGroup);
            // The group row is written first. Next, GroupLibUtil.toDevice turns the group into a
            // Device that is replaced into the device table, and a default status is inserted for
            // it, so the group also shows up wherever devices and their status are read.
            replaceData(deviceGroup);
            Device device = GroupLibUtil.toDevice(deviceGroup);
            DeviceDao.getInstance().replaceData(device);
            DeviceStatusDao.getInstance().insertDeviceGroupDefaultDeviceStatus(device);
        }

    }

    /**
     * 删除解绑设备的设备组
     *
     * @param groupId
     * @param delUids 删除的设备的uid
     */
    public void delGroup(String groupId, List<String> delUids) {
        // This builds "groupId= ? and uid in (?,?,...)" with one placeholder per uid, and each uid
        // is bound as its own value after groupId.
        StringBuffer whereClause = new StringBuffer();
        whereClause.append("groupId").append("= ?");
        whereClause.append(" and ").append("uid");
        whereClause.append(" in (");
        String[] args = new String[delUids.size() + 1];
        args[0] = groupId;
        for (int i = 0; i < delUids.size(); i++) {
            whereClause.append(i == 0 ? "?" : ",?");
            args[i + 1] = delUids.get(i);
        }
        whereClause.append(")");
        deleteData(whereClause.toString(), args);
    }

    /**
     * 根据设备组id删除设备组
     *
     * @param groupId
     */
    public void delGroup(String groupId) {
        // Removes every row with this groupId, whatever its uid.
        String whereClause = String.format(Locale.ENGLISH, "%s= ? ", "groupId");
        deleteData(whereClause, new String[]{groupId});
    }

    public DeviceGroup selGroup(String groupId) {
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "groupId");

        return getData(whereClause, new String[]{groupId});
    }

    /**
     * 根据家庭id和设备组类型查询设备组,按创建时间升序排列
     *
     * @return List<DeviceGroup>
     */
    public List<DeviceGroup> selGroupIdByFamilyId(String familyId, int groupType, boolean isHide) {
        String whereClause;
        // With isHide false, the subquery returns a groupId only from live (delFlag 0) member rows
        // of the same group. For a group with no such rows it yields NULL, the equality fails, and
        // that group is dropped. The ORDER BY travels inside the where string, and groupType is
        // bound as text through groupType + "".
        if (!isHide) {
            whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? and groupId = (select groupMember.groupId from groupMember where deviceGroup.groupId = groupMember.groupId and groupMember.delFlag = 0) order by %s asc",
                    "familyId", "groupType", "createTime");
        } else {
            whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? order by %s asc", "familyId", "groupType", "createTime");
        }
        return getListData(whereClause, new String[]{familyId, groupType + ""});
    }

    /**
     * 根据家庭id和多个设备组类型查询设备组,按创建时间升序排列
     *
     * @return List<DeviceGroup>
     */
    public List<DeviceGroup> selGroupIdByFamilyId(String familyId, String groupTypes, boolean isHide) {
        String whereClause;
        if (!isHide) {
            // groupTypes is pasted verbatim into IN (...), so the caller must pass a ready SQL
            // list such as "3,4", which gives "groupType IN (3,4)". Only familyId is bound.
            whereClause = String.format(Locale.ENGLISH, "%s=? and %s IN (%s) and groupId = (select groupMember.groupId from groupMember where deviceGroup.groupId = groupMember.groupId and groupMember.delFlag = 0) order by %s asc",
                    "familyId", "groupType", groupTypes, "createTime");
        } else {
            whereClause = String.format(Locale.ENGLISH, "%s=? and %s IN (%s) order by %s asc", "familyId", "groupType", groupTypes, "createTime");
        }
        return getListData(whereClause, new String[]{familyId});
    }


    /**
     * 根据家庭id,房间id查询设备组,按创建时间升序排列,roomId="allRoom"表示所有房间
     * 如果roomId为空或为默认房间,那么就查询默认房间的设备组
     *
     * @return List<DeviceGroup>
     */
    public List<DeviceGroup> selGroupIdByFamilyIdAndRoomId(String familyId, String roomId, int groupType, boolean isHide) {
        // Room resolution. A non-empty, non-default room becomes one placeholder bound to roomId.
        // An empty or default room takes the inlined id list from getDefaultRoomIdsSql. If that
        // list is empty, the code falls back to a placeholder bound to String.valueOf(roomId),
        // which is the text "null" when roomId is null.
        String roomIds;
        String roomArg = null;
        if (!TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId)) {
            roomIds = "?";
            roomArg = roomId;
        } else {
            roomIds = FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
            if (TextUtils.isEmpty(roomIds)) {
                roomIds = "?";
                roomArg = String.valueOf(roomId);
            }
        }
        String whereClause;
        // For "allRoom" the room filter is dropped completely, so whatever the resolution above
        // produced is not used.
        if ("allRoom".equals(roomId)) {
            if (!isHide) {
                whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? and groupId = (select groupMember.groupId from groupMember where deviceGroup.groupId = groupMember.groupId and groupMember.delFlag = 0) order by %s asc",
                        "familyId", "groupType", "createTime");
            } else {
                whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? order by %s asc", "familyId", "groupType", "createTime");
            }
            return getListData(whereClause, new String[]{familyId, groupType + ""});
        } else {
            if (!isHide) {
                whereClause = String.format(Locale.ENGLISH, "%s=? and %s IN (%s) and %s=? and groupId = (select groupMember.groupId from groupMember where deviceGroup.groupId = groupMember.groupId and groupMember.delFlag = 0) order by %s asc",
                        "familyId", "roomId", roomIds, "groupType", "createTime");
            } else {
                whereClause = String.format(Locale.ENGLISH, "%s=? and %s IN (%s) and %s=? order by %s asc", "familyId", "roomId", roomIds, "groupType", "createTime");
            }
            // The argument count must match the placeholders. A null roomArg means the room ids
            // were inlined, so only familyId and groupType are bound. For example, roomId "r1"
            // gives {familyId, "r1", "2"} for groupType 2.
            String[] selectionArgs = roomArg == null ? new String[]{familyId, groupType + ""} : new String[]{familyId, roomArg, groupType + ""};
            return getListData(whereClause, selectionArgs);
        }
    }


    /**
     * 根据家庭id,房间id查询设备组,按创建时间升序排列,roomId="allRoom"表示所有房间
     * 如果roomId为空或为默认房间,那么就查询默认房间的设备组
     *
     * @return List<DeviceGroup>
     */
    public List<DeviceGroup> selGroupIdByFamilyIdAndRoomId(String familyId, String roomId, String groupTypes, boolean isHide) {
        // Same room resolution and "allRoom" handling as the single-type overload, but groupTypes
        // is inlined as a SQL list instead of bound.
        String roomIds;
        String roomArg = null;
        if (!TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId)) {
            roomIds = "?";
            roomArg = roomId;
        } else {
            roomIds = FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
            if (TextUtils.isEmpty(roomIds)) {
                roomIds = "?";
                roomArg = String.valueOf(roomId);
            }
        }
        String whereClause;
        if ("allRoom".equals(roomId)) {
            if (!isHide) {
                whereClause = String.format(Locale.ENGLISH, "%s=? and %s IN (%s) and groupId = (select groupMember.groupId from groupMember where deviceGroup.groupId = groupMember.groupId and groupMember.delFlag = 0) order by %s asc",
                        "familyId", "groupType", groupTypes, "createTime");
            } else {
                whereClause = String.format(Locale.ENGLISH, "%s=? and %s IN (%s) order by %s asc", "familyId", "groupType", groupTypes, "createTime");
            }
            return getListData(whereClause, new String[]{familyId});
        } else {
            if (!isHide) {
                whereClause = String.format(Locale.ENGLISH, "%s=? and %s IN (%s) and %s IN (%s) and groupId = (select groupMember.groupId from groupMember where deviceGroup.groupId = groupMember.groupId and groupMember.delFlag = 0) order by %s asc",
                        "familyId", "roomId", roomIds, "groupType", groupTypes, "createTime");
            } else {
                whereClause = String.format(Locale.ENGLISH, "%s=? and %s IN (%s) and %s IN (%s) order by %s asc", "familyId", "roomId", roomIds, "groupType", groupTypes, "createTime");
            }
            // Group types are inlined here, so the bound values are only familyId plus roomArg
            // when a placeholder was used for the room.
            String[] selectionArgs = roomArg == null ? new String[]{familyId} : new String[]{familyId, roomArg};
            return getListData(whereClause, selectionArgs);
        }
    }

    /**
     * 根据deviceId查设备组
     *
     * @return List<DeviceGroup>
     */
    public List<DeviceGroup> selGroupsByDevice(Device device) {
        // A null device gives an empty mutable list instead of null, so callers can iterate
        // without a check.
        if (device == null) {
            return new ArrayList<DeviceGroup>();
        }
        // This local shadows the tableName field and names groupMember as the joined table. It is
        // passed with groupId as the join and order column, and the filter is qualified with the
        // table name.
        String tableName = "groupMember";
        String columnName = "groupId";
        String orderName = "groupId";
        String whereClause = tableName + "." + "deviceId" + "=?";
        String deviceId = device.getDeviceId();
        return getListDataByMultiTable(tableName, columnName, orderName, whereClause, new String[]{deviceId});
    }

    /**
     * 更新设备组信息
     *
     * @param group
     */
    public long updGroup(DeviceGroup group) {
        // The current time in milliseconds is stamped as updateTime before writing. The group is
        // wrapped in a one-item list to reuse updateListData, and that call's result is returned.
        // A null group returns 0 without touching the database.
        if (group != null) {
            group.setUpdateTime(System.currentTimeMillis());
            ArrayList<DeviceGroup> groups = new ArrayList<DeviceGroup>();
            groups.add(group);
            return updateListData(groups);
        }
        return 0;
    }

    /**
     * 判断是否有同样设备的设备组
     *
     * @param groupId
     * @param deviceIds
     * @return
     */
    public boolean hasSameGroupMembers(String familId, String groupId, String deviceIds, int count) {
        // An empty family id or device-id list returns false without querying.
        if (StringUtil.isEmpty(familId) || StringUtil.isEmpty(deviceIds)) {
            return false;
        }
        // deviceIds is inlined into IN (...), so it must be a quoted comma-separated list in the
        // same format built below, such as "'a','b'". The candidates are groups in this family,
        // other than groupId, that have a live member among those devices.
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s = (select groupMember.groupId from groupMember where deviceGroup.groupId = groupMember.groupId and groupMember.groupId <> ? and groupMember.delFlag = 0 and groupMember.deviceId IN (%s))",
                "familyId", "groupId", deviceIds);
        List<DeviceGroup> groups = getListData(whereClause, new String[]{familId, groupId});
        List<GroupMember> groupMembers = new ArrayList<GroupMember>();
        for (DeviceGroup group : groups) {
            // A candidate is compared only when its member count equals count. Its members are
            // sorted by GroupMemberDeviceIdSort and rebuilt as "'id1','id2'" with no trailing
            // comma. That text must equal deviceIds exactly, so the caller's ids must be in the
            // same order: with members b and a sorted to a then b, "'a','b'" matches but "'b','a'"
            // does not.
            if (GroupMemberDao.getInstance().getGroupMemberCount(group.getGroupId()) == count) {
                StringBuffer stringBuffer = new StringBuffer();
                groupMembers = GroupMemberDao.getInstance().getGroupMembers(group.getGroupId());
                Collections.sort(groupMembers, new GroupMemberDeviceIdSort());
                for (int i = 0; i < count; i++) {
                    GroupMember groupMember = groupMembers.get(i);
                    // A null member is skipped and leaves its id out of the rebuilt text, so that
                    // group cannot match.
                    if (groupMember == null) {
                        continue;
                    } else {
                        if (i == count - 1) {
                            stringBuffer.append("'" + groupMember.getDeviceId() + "'");
                        } else {
                            stringBuffer.append("'" + groupMember.getDeviceId() + "',");
                        }
                    }
                }
                if (deviceIds.equals(stringBuffer.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

}
