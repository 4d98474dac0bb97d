/*
 * Stores and reads linkage conditions in the "linkageCondition" table through a single shared DAO
 * built on AbstractBaseDao. Most queries build a parameterized where clause and hand it to the
 * base class's getListData, which turns each row into a LinkageCondition through getSingleData.
 * Writes go the other way through getContentValues, so the two mapping methods must name the same
 * columns. A few queries join the "linkage" table in raw SQL to keep only unpaused, undeleted
 * linkages. Batch deletes and hand-read cursors hold DBHelper.LOCK while they touch the database.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.SqlUtils;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LinkageConditionDao extends AbstractBaseDao<LinkageCondition> {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares this one DAO.
     */
    private static LinkageConditionDao ourInstance = new LinkageConditionDao();

    public static LinkageConditionDao getInstance() {
        return ourInstance;
    }

    private LinkageConditionDao() {
        // Base-class queries and deletes run against this table name, and the raw joins below use
        // the same name.
        super.tableName="linkageCondition";
    }

    /**
     * 根据用户ID查询智能
     *
     * @param uid
     * @return
     */
    private List<LinkageCondition> selLinkageConditionsByUid(String uid) {
        List<LinkageCondition> effectiveLinkageConditions = new ArrayList<LinkageCondition>();
        if (StringUtil.isEmpty(uid)) {
            return effectiveLinkageConditions;
        }
        // Rows come back oldest first by createTime; an empty uid gives an empty list, not null.
        String whereSql = String.format(Locale.ENGLISH, "%s = ? ORDER BY %s ASC", "uid", "createTime");
        List<LinkageCondition> linkageConditions = getListData(whereSql, new String[]{uid});
        return linkageConditions;
    }

    /**
     * 根据智能ID，删除智能条件
     *
     * @param linkageId
     */
    public void delLinkageConditionByLinkageId(String linkageId) {
        if (StringUtil.isEmpty(linkageId)) {
            return;
        }
        // Removes every condition of the linkage in one call; an empty id deletes nothing instead
        // of widening the match.
        String whereSql = String.format(Locale.ENGLISH, "%s = ?", "linkageId");
        deleteData(whereSql, new String[]{linkageId});
    }

    /**
     * 根据智能ID和设备ID删除该智能下的设备条件
     *
     * @param linkageId
     * @param deviceId
     */
    public void delLinkageConditionByLinkageIdAndDeviceId(String linkageId, String deviceId) {
        if (StringUtil.isEmpty(linkageId) || StringUtil.isEmpty(deviceId)) {
            return;
        }
        // Both ids are required; if either is empty nothing is deleted, so conditions of other
        // devices in the same linkage are left alone.
        String whereSql = String.format(Locale.ENGLISH, "%s = ? and %s = ?", "linkageId", "deviceId");
        deleteData(whereSql, new String[]{linkageId, deviceId});
    }

    public void delLinkageConditions(List<String> linkageConditionIds) {
        if (linkageConditionIds == null || linkageConditionIds.isEmpty()) {
            return;
        }
        // Each id is deleted with its own statement, all inside one transaction.
        String whereSql = String.format(Locale.ENGLISH, "%s = ?", "linkageConditionId");
        // The lock is held across begin, every delete and end, so the batch is not interleaved
        // with other code that locks DBHelper.LOCK.
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                for (String linkageConditionId : linkageConditionIds) {
                    deleteData(whereSql, new String[]{linkageConditionId});
                }
                // Reached only if every delete ran; an exception skips it, so endTransaction
                // closes the batch without marking it successful.
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                // The exception is logged and swallowed, so callers get no signal that the batch
                // failed.
                MyLogger.commLog().e(e);
            } finally {
                endTransaction();
            }
        }

    }

    public Map<String, List<LinkageCondition>> selDeviceConditionMapByLinkageIds(List<String> linkageIds) {
        Map<String, List<LinkageCondition>> deviceConditions = new HashMap<String, List<LinkageCondition>>();
        if (CollectionUtils.isEmpty(linkageIds)) {
            return deviceConditions;
        }

        // Linkage ids are inlined into the SQL by SqlUtils.getInSQL rather than bound, which is
        // why getListData gets null arguments. The type list here includes 12, which
        // selDeviceConditionsByLinkageId does not.
        String whereSql = String.format(Locale.ENGLISH, "%s IN (%s) AND %s IN (%s) ORDER BY %s ASC",
                "linkageId", SqlUtils.getInSQL(linkageIds),
                "linkageType", getInSql(0,
                        3,
                        4,
                        5,
                        6,
                        10,
                        12),
                "createTime");
        List<LinkageCondition> linkageConditions = getListData(whereSql, null);
        if (CollectionUtils.isNotEmpty(linkageConditions)) {
            // Groups rows by linkageId while keeping the createTime order within each group; rows
            // A1, B1, A2 give {A: [A1, A2], B: [B1]}.
            for (LinkageCondition linkageCondition : linkageConditions) {
                List<LinkageCondition> conditions = null;
                if (deviceConditions.containsKey(linkageCondition.getLinkageId())) {
                    conditions = deviceConditions.get(linkageCondition.getLinkageId());
                } else {
                    conditions = new ArrayList<LinkageCondition>();
                }
                conditions.add(linkageCondition);
                // Putting the list back for an existing key is harmless, since it is the same list
                // object already stored.
                deviceConditions.put(linkageCondition.getLinkageId(), conditions);
            }
        }
        return deviceConditions;
    }

    public List<LinkageCondition> selDeviceConditionsByLinkageId(String linkageId) {
        if (StringUtil.isEmpty(linkageId)) {
            // Returns null, not an empty list, for an empty id, so callers must check for null.
            return null;
        }
        // Same type filter as the map version minus 12, bound to a single linkage id.
        String whereSql = String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s) ORDER BY %s ASC",
                "linkageId",
                "linkageType", getInSql(0,
                        3,
                        4,
                        5,
                        6,
                        10),
                "createTime"
        );
        List<LinkageCondition> linkageConditions = getListData(whereSql, new String[]{linkageId});
        return linkageConditions;
    }

    /**
     * Joins the given types with commas for an IN clause; getInSql(1, 2) builds "1,2," and the
     * substring drops the trailing comma to give "1,2".
     */
    private String getInSql(Integer... linkageTypes) {
        if (!CollectionUtils.isEmpty(linkageTypes)) {
            StringBuilder saInSql = new StringBuilder();
            for (int i = 0; i < linkageTypes.length; i++) {
                saInSql.append(linkageTypes[i]);
                saInSql.append(",");
            }
            return saInSql.substring(0, saInSql.length() - 1);
        }
        // An empty or absent type list yields "", which would leave an empty IN () in the caller's
        // SQL.
        return "";
    }

    /**
     * 根据设备Id查询相关智能
     *
     * @param deviceId
     * @return
     */
    public List<LinkageCondition> selLinkageConditionsByDeviceId(String deviceId) {
        List<LinkageCondition> effectiveLinkageConditions = new ArrayList<LinkageCondition>();
        if (StringUtil.isEmpty(deviceId)) {
            return effectiveLinkageConditions;
        }
        // All conditions that mention the device, across every linkage, oldest first.
        String whereSql = String.format(Locale.ENGLISH, "%s = ? ORDER BY %s ASC", "deviceId", "createTime");
        List<LinkageCondition> linkageConditions = getListData(whereSql, new String[]{deviceId});
        return linkageConditions;
    }

    /**
     * 根据设备ID和智能ID查询该智能设备下的相关条件
     *
     * @param deviceId
     * @return
     */
    public List<LinkageCondition> selLinkageConditionsByDeviceIdAndLinkageId(String deviceId, String linkageId) {
        // Starts as null, so an empty linkage or device id returns null rather than an empty list.
        List<LinkageCondition> effectiveLinkageConditions = null;
        if (StringUtil.isEmpty(linkageId) || StringUtil.isEmpty(deviceId)) {
            return effectiveLinkageConditions;
        }
        String whereSql = String.format(Locale.ENGLISH, "%s = ? AND %s = ? ORDER BY %s ASC",
                "linkageId", "deviceId", "createTime");
        // Arguments are bound in the where clause's order, linkageId first, even though the method
        // takes deviceId first.
        List<LinkageCondition> linkageConditions = getListData(whereSql, new String[]{linkageId, deviceId});
        return linkageConditions;
    }

    /**
     * 根据智能ID查询智能条件
     *
     * @param linkageId
     * @return
     */
    public List<LinkageCondition> selLinkageConditionsByLinkageId(String linkageId) {
        List<LinkageCondition> effectiveLinkageConditions = new ArrayList<LinkageCondition>();
        if (StringUtil.isEmpty(linkageId)) {
            return effectiveLinkageConditions;
        }
        // Sorted by createTime, with uid breaking ties between rows created at the same time.
        String whereSql = String.format(Locale.ENGLISH, "%s = ? order by %s,%s asc", "linkageId", "createTime", "uid");
        List<LinkageCondition> linkageConditions = getListData(whereSql, new String[]{linkageId});
        return linkageConditions;
    }

    /**
     * 根据用户ID，查询该用户所有的智能ID
     *
     * @param uid
     * @return
     */
    public List<String> selLinkageIdsByUid(String uid) {
        List<String> linkageIds = new ArrayList<String>();
        if (StringUtil.isEmpty(uid)) {
            return linkageIds;
        }
        // Each condition row carries its linkage id, so one linkage with several conditions shows
        // up several times here.
        List<LinkageCondition> linkageConditions = selLinkageConditionsByUid(uid);
        if (!CollectionUtils.isEmpty(linkageConditions)) {
            for (LinkageCondition linkageCondition : linkageConditions) {
                // Keeps the first occurrence only, so ids come out in the createTime order of
                // their oldest condition; rows for L1, L2, L1 give [L1, L2].
                if (!linkageIds.contains(linkageCondition.getLinkageId())) {
                    linkageIds.add(linkageCondition.getLinkageId());
                }
            }
        }
        return linkageIds;
    }

    /**
     * 根据家庭ID和设备ID查询相关联动条件
     *
     * @param familyId
     * @param deviceId
     * @return
     */
    public List<LinkageCondition> selLocationLinkageConditions(String familyId, String deviceId) {
        List<LinkageCondition> locationLinkageConditions = new ArrayList<LinkageCondition>();
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(deviceId)) {
            return locationLinkageConditions;
        }
        // Joins each condition to its linkage and keeps only linkages of the family that are
        // unpaused and undeleted, whose undeleted conditions are of type 7 and reference the
        // device, newest updateTime first.
        String origialSql = String.format(Locale.ENGLISH, "select * " +
                        "from linkage,linkageCondition " +
                        "where linkage.familyId = ? and linkage.linkageId = linkageCondition.linkageId " +
                        "and linkage.isPause = %d " +
                        "and linkageCondition.linkageType in(%s) " +
                        "and linkageCondition.deviceId = ? " +
                        "and linkage.delFlag = %d and linkageCondition.delFlag = %d " +
                        "order by linkageCondition.updateTime desc",
                0, SqlUtils.getInSQLByIntArray(7), 0, 0);
        String[] selectionArgs = new String[]{familyId, deviceId};
        // The logged SQL shows the placeholders, not the bound family and device ids.
        MyLogger.kLog().i(origialSql);
        locationLinkageConditions = getListDataByOriginalSql(origialSql, selectionArgs);
        return locationLinkageConditions;
    }

    /**
     * 查询水晶板个性化联动
     *
     * @param uid
     * @return
     */
    public List<LinkageCondition> selMixPadIndividuationConditions(String uid) {
        // Empty uid returns an empty list, never null.
        List<LinkageCondition> locationLinkageConditions = new ArrayList<LinkageCondition>(3);
        if (TextUtils.isEmpty(uid)) {
            return locationLinkageConditions;
        }
        // Selects only three columns, so rows cannot go through getSingleData, which reads every
        // column; the loop below builds each object by hand.
        String origialSql = String.format(Locale.ENGLISH, "select linkage.linkageId,linkageConditionId,authorizedId " +
                        "from linkage,linkageCondition " +
                        "where linkage.uid = ? and linkage.linkageId = linkageCondition.linkageId " +
                        "and linkage.isPause = %d " +
                        "and linkageCondition.linkageType = %d " +
                        "and linkage.delFlag = %d and linkageCondition.delFlag = %d",
                0, 8, 0, 0);
        String[] selectionArgs = new String[]{uid};
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                // Run directly on getDB under DBHelper.LOCK, bypassing the base-class list
                // helpers.
                cursor = getDB().rawQuery(origialSql, selectionArgs);
                while (cursorMoveToNext(cursor)) {
                    String linkageId = getString(cursor, "linkageId");
                    String linkageConditionId = getString(cursor, "linkageConditionId");
                    String authorizedId = getString(cursor, "authorizedId");
                    LinkageCondition linkageCondition = new LinkageCondition();
                    linkageCondition.setLinkageId(linkageId);
                    linkageCondition.setLinkageConditionId(linkageConditionId);
                    linkageCondition.setAuthorizedId(authorizedId);
                    // The query already restricts rows to type 8, so the type is set from that
                    // constant rather than read from the cursor.
                    linkageCondition.setLinkageType(8);
                    locationLinkageConditions.add(linkageCondition);
                }
            } catch (Exception e) {
                // A failure mid-read is swallowed and the conditions collected so far are
                // returned.
                e.printStackTrace();
            } finally {
                // Closed in finally so the cursor is released even when the read throws.
                closeCursor(cursor);
            }
        }
        return locationLinkageConditions;
    }

    /**
     * 获取定时，倒计时条件
     *
     * @param linkageId
     * @return
     */
    public List<LinkageCondition> selTimeConditionsByLinkageId(String linkageId) {
        if (StringUtil.isEmpty(linkageId)) {
            // Returns null for an empty id, like the device-condition query, unlike the
            // list-returning lookups above.
            return null;
        }
        // Restricts to types 1 and 2, the types listed by getInSql(1, 2).
        String whereSql = String.format(Locale.ENGLISH, "%s = ? AND %s in (%s) ORDER BY %s ASC",
                "linkageId", "linkageType", getInSql(1, 2),
                "createTime");
        List<LinkageCondition> linkageConditions = getListData(whereSql, new String[]{linkageId});
        return linkageConditions;
    }

    @Override
    public ContentValues getContentValues(LinkageCondition linkageCondition) {
        // Shared columns come from getBaseContentValues; only this table's own columns are added
        // below, and any new column must also be read in getSingleData.
        ContentValues values = getBaseContentValues(linkageCondition);
        values.put("linkageConditionId", linkageCondition.getLinkageConditionId());
        values.put("linkageId", linkageCondition.getLinkageId());
        values.put("linkageType", linkageCondition.getLinkageType());
        values.put("deviceId", linkageCondition.getDeviceId());
        values.put("statusType", linkageCondition.getStatusType());
        values.put("value", linkageCondition.getValue());
        values.put("condition", linkageCondition.getCondition());
        values.put("authorizedId", linkageCondition.getAuthorizedId());
        values.put("keyNo", linkageCondition.getKeyNo());
        values.put("keyAction", linkageCondition.getKeyAction());
        values.put("priorityLevel", linkageCondition.getPriorityLevel());
        values.put("conditionRelation", linkageCondition.getConditionRelation());
        return values;
    }

    @Override
    public LinkageCondition getSingleData(android.database.Cursor cursor) {
        LinkageCondition linkageCondition = new LinkageCondition();
        // Common columns are filled by setCommonEnd before the table's own fields are read.
        setCommonEnd(cursor, linkageCondition);
        String linkageConditionId = cursor.getString(cursor.getColumnIndex("linkageConditionId"));
        String linkageId = cursor.getString(cursor.getColumnIndex("linkageId"));
        int linkageType = cursor.getInt(cursor.getColumnIndex("linkageType"));
        int condition = cursor.getInt(cursor.getColumnIndex("condition"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String authorizedId = cursor.getString(cursor.getColumnIndex("authorizedId"));
        int statusType = cursor.getInt(cursor.getColumnIndex("statusType"));
        // value, keyNo, keyAction and priorityLevel are read as ints.
        int value = cursor.getInt(cursor.getColumnIndex("value"));
        int keyNo = cursor.getInt(cursor.getColumnIndex("keyNo"));
        int keyAction = cursor.getInt(cursor.getColumnIndex("keyAction"));
        int priorityLevel = cursor.getInt(cursor.getColumnIndex("priorityLevel"));
        String conditionRelation = cursor.getString(cursor.getColumnIndex("conditionRelation"));
        linkageCondition.setLinkageConditionId(linkageConditionId);
        linkageCondition.setLinkageId(linkageId);
        linkageCondition.setLinkageType(linkageType);
        linkageCondition.setCondition(condition);
        linkageCondition.setDeviceId(deviceId);
        linkageCondition.setStatusType(statusType);
        linkageCondition.setValue(value);
        linkageCondition.setKeyNo(keyNo);
        linkageCondition.setKeyAction(keyAction);
        linkageCondition.setAuthorizedId(authorizedId);
        linkageCondition.setPriorityLevel(priorityLevel);
        linkageCondition.setConditionRelation(conditionRelation);
        return linkageCondition;
    }

    @Override
    public void insertData(LinkageCondition linkageCondition) {
        // Inserts go through replaceData, so insertData and replaceData take the same path.
        super.replaceData(linkageCondition);
    }

    public List<LinkageCondition> selLocationLinkageConditions(String familyId) {
        List<LinkageCondition> locationLinkageConditions = new ArrayList<LinkageCondition>();
        if (TextUtils.isEmpty(familyId)) {
            return locationLinkageConditions;
        }
        // Same join and filters as the device variant, but without the device restriction and
        // accepting types 6 and 7, so all matching conditions in the family are returned.
        String origialSql = String.format(Locale.ENGLISH, "select * " +
                        "from linkage,linkageCondition " +
                        "where linkage.familyId = ? and linkage.linkageId = linkageCondition.linkageId " +
                        "and linkage.isPause = %d " +
                        "and linkageCondition.linkageType in(%s) " +
                        "and linkage.delFlag = %d and linkageCondition.delFlag = %d " +
                        "order by linkageCondition.updateTime desc",
                0, SqlUtils.getInSQLByIntArray(6, 7), 0, 0);
        String[] selectionArgs = new String[]{familyId};
        MyLogger.kLog().i(origialSql);
        locationLinkageConditions = getListDataByOriginalSql(origialSql, selectionArgs);
        return locationLinkageConditions;
    }
}
