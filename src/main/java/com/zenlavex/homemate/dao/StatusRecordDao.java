/*
 * Reads and writes per-device status records in the "statusRecord" table through one shared
 * instance. Records are filtered by family, device and sometimes record type, where type 0 means
 * any type. Methods that group records for display key each group by the date string from
 * BaseDao.secondToDataAndWeek and keep rows in query order. The sequence helpers look at gaps in
 * the numbering to find where the stored records stop being continuous. Multi-step reads and
 * writes hold DBHelper.LOCK so they do not interleave with other database users.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class StatusRecordDao extends AbstractBaseDao {
    private static final int TYPE_MIN_SEQUENCE = 1;
    private static final int TYPE_MAX_SEQUENCE = 2;
    /**
     * Created eagerly, and the constructor is private, so getInstance always hands back this same
     * object.
     */
    private static StatusRecordDao ourInstance = new StatusRecordDao();

    private StatusRecordDao() {
        tableName = "statusRecord";
    }

    public static StatusRecordDao getInstance() {
        return ourInstance;
    }

    /**
     * 删除设备下最大记录序号之前的记录，并将剩余记录标记为删除
     */
    public void clearStatusRecordByFamilyIdAndDeviceId(String familyId, String deviceId) {
        if (StringUtil.isEmpty(familyId) || StringUtil.isEmpty(deviceId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                // The subquery finds the highest sequence for this family and device, so every row
                // below it is deleted and only the top-sequence row or rows remain. For example,
                // sequences 3, 5 and 9 leave only 9.
                String selectMax = String.format(Locale.ENGLISH, "select max (%s) from %s where %s = ? and %s = ?",
                        "sequence", tableName, "familyId", "deviceId");
                String whereClause = String.format(Locale.ENGLISH, "%s = ? and %s = ? and %s < (%s)", "familyId", "deviceId",
                        "sequence", selectMax);
                // Four arguments are needed because the outer clause and the nested max subquery
                // each have their own familyId and deviceId placeholders, in that order.
                delelte(whereClause, new String[]{familyId, deviceId, familyId, deviceId});
                ContentValues values = new ContentValues();
                values.put("delFlag", 1);
                // 把本地记录全部标记为删除
                getDB().update(tableName, values, "familyId= ? and deviceId =?", new String[]{familyId, deviceId});
                setTransactionSuccessful();
            } catch (Exception e) {
                // If any step throws, setTransactionSuccessful is skipped before endTransaction,
                // so neither step is marked successful on its own.
                MyLogger.commLog().e(e);
            } finally {
                endTransaction();
            }
        }

    }

    /**
     * 删除本地设备的状态记录
     */
    public void delStatusRecordByDeviceId(String deviceId) {
        if (StringUtil.isEmpty(deviceId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                values.put("delFlag", 1);
                getDB().update(tableName, values, "deviceId =?", new String[]{deviceId});
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 删除记录
     */
    public void delStatusRecordByFamilyIdAndDeviceId(String familyId, String deviceId) {
        if (StringUtil.isEmpty(familyId) || StringUtil.isEmpty(deviceId)) {
            return;

        }
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=?", "familyId", "deviceId");
        super.deleteData(whereClause, new String[]{familyId, deviceId});
    }

    /**
     * Returns records newer than the device's current creation, newest first by time and then
     * sequence, grouped by date. A limit of 0 or less means no cap, and a type of 0 means every
     * type.
     */
    public LinkedHashMap<String, List<StatusRecord>> getBleLockRecords(String familyId, Device device, int limit, int type) {
        LinkedHashMap<String, List<StatusRecord>> map = new LinkedHashMap();
        if (StringUtil.isEmpty(familyId) || device == null) {
            return map;
        }
        // Inserted into the SQL text directly rather than as a placeholder. Rows with createTime
        // below it belong to an earlier creation of the device and are excluded.
        long deviceCreateTime = DeviceUtil.getDeviceCreateTime(device);
        String selectSql;
        String[] selectionArgs;
        if (type == 0) {
            selectSql = String.format(Locale.ENGLISH, "%s=? AND %s=? AND %s >= %s ORDER BY time DESC,sequence DESC",
                    "familyId", "deviceId", "createTime", deviceCreateTime);
            if (limit > 0) {
                // With a limit of 20, for example, the clause ends in "LIMIT 20 OFFSET 0", so only
                // the 20 newest rows are grouped.
                selectSql = String.format(Locale.ENGLISH, "%s=? AND %s=? AND %s >= %s ORDER BY time DESC,sequence DESC LIMIT %d OFFSET 0",
                        "familyId", "deviceId", "createTime", deviceCreateTime, limit);
            }
            selectionArgs = new String[]{familyId, device.getDeviceId()};
        } else {
            selectSql = String.format(Locale.ENGLISH, "%s=? AND %s=? AND %s=? AND %s >= %s ORDER BY time DESC,sequence DESC",
                    "familyId", "deviceId", "type", "createTime", deviceCreateTime);
            if (limit > 0) {
                selectSql = String.format(Locale.ENGLISH, "%s=? AND %s=? AND %s=? AND %s >= %s ORDER BY time DESC,sequence DESC LIMIT %d OFFSET 0",
                        "familyId", "deviceId", "type", "createTime", deviceCreateTime, limit);
            }
            selectionArgs = new String[]{familyId, device.getDeviceId(), type + ""};
        }
        List<StatusRecord> statusRecordList = super.getListData(selectSql, selectionArgs);
        if (statusRecordList != null) {
            for (Object object : statusRecordList) {
                if (object instanceof StatusRecord) {
                    StatusRecord statusRecord = (StatusRecord) object;
                    MyLogger.hlog().d("statusRecord:" + statusRecord);
                    String time = BaseDao.secondToDataAndWeek(statusRecord.getTime());
                    // Rows arrive newest first, and a LinkedHashMap keeps insertion order, so the
                    // first key is the most recent day and each day's list stays newest first.
                    if (map.containsKey(time)) {
                        map.get(time).add(statusRecord);
                    } else {
                        List<StatusRecord> statusRecords = new ArrayList<>();
                        statusRecords.add(statusRecord);
                        map.put(time, statusRecords);
                    }
                }
            }
        }
        return map;
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        ContentValues values = getBaseContentValues(baseBo);
        if (baseBo instanceof StatusRecord) {
            StatusRecord statusRecord = (StatusRecord) baseBo;
            values.put("messageId", statusRecord.getMessageId());
            values.put("familyId", statusRecord.getFamilyId());
            values.put("userId", statusRecord.getUserId());
            values.put("text", statusRecord.getText());
            values.put("sequence", statusRecord.getSequence());
            values.put("readType", statusRecord.getReadType());
            values.put("time", statusRecord.getTime());
            values.put("deviceId", statusRecord.getDeviceId());
            values.put("value1", statusRecord.getValue1());
            values.put("value2", statusRecord.getValue2());
            values.put("value3", statusRecord.getValue3());
            values.put("value4", statusRecord.getValue4());
            values.put("deviceType", statusRecord.getDeviceType());
            values.put("isPush", statusRecord.getIsPush());
            values.put("type", statusRecord.getType());
            values.put("classifiedSequence", statusRecord.getClassifiedSequence());
        }
        return values;
    }

    /**
     * 从设备状态表中获取最新设备数据的创建时间
     *
     * @param deviceId 设备ID
     * @return int 最新设备数据的创建时间
     */
    public int getDeviceMaxRecordTime(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        String selectSql = String.format(Locale.ENGLISH,
                "SELECT MAX(%s) FROM %s WHERE %s = ? AND %s = %d ",
                "createTime", tableName, "deviceId", "delFlag", 0);
        Cursor cursor = null;
        int maxTime = 0;
        try {
            synchronized (DBHelper.LOCK) {
                cursor = getDB().rawQuery(selectSql, new String[]{deviceId});
                // MAX over no matching rows gives a NULL cell, which cursor.getInt reads as 0. So
                // "no records", an empty deviceId and a query error all return 0.
                if (cursor.moveToFirst()) {
                    maxTime = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor in finally, so it is released even when the query throws.
            closeCursor(cursor);
        }
        return maxTime;
    }

    /**
     * 获取本地sequence序号
     *
     * @param familyId 家庭id
     * @param deviceId 设备id
     * @return 连续记录中的最大sequence，没有记录时返回-1
     */
    public int getMaxLocalRecordSequence(String familyId, String deviceId) {
        if (StringUtil.isEmpty(familyId) || StringUtil.isEmpty(deviceId)) {
            return -1;
        }
        int sequence = -1;
        synchronized (DBHelper.LOCK) {
            String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? and %s = ? order by %s asc", "familyId", "deviceId", "delFlag", "sequence");
            List<StatusRecord> list = super.getListData(whereClause, new String[]{familyId, deviceId, String.valueOf(1)}, true);
            if (CollectionUtils.isEmpty(list)) {
                // The return inside the synchronized block releases DBHelper.LOCK as it leaves.
                return -1;
            } else if (list.size() > 1) {
                for (int i = 0; i < list.size() - 1; i++) {
                    StatusRecord sR1 = list.get(i);
                    StatusRecord sR2 = list.get(i + 1);
                    // A step of more than 1 ends the run. For example, 1, 2, 3, 7 returns 3.
                    // Duplicate sequences differ by 0 and count as continuous.
                    if ((sR2.getSequence() - sR1.getSequence()) > 1) {//该条记录和下条记录之间有遗失
                        return sR1.getSequence();
                    } else {
                        // Reaching the last pair with no gap means the whole list is continuous,
                        // so the largest sequence is used. For example, 4, 5, 6 gives 6.
                        if (i == list.size() - 2) {
                            sequence = sR2.getSequence();
                        }
                    }
                }
            } else {
                StatusRecord sR1 = list.get(0);
                sequence = sR1.getSequence();
            }
        }
        return sequence;
    }

    /**
     * 获取前一序号缺失的最大sequence
     *
     * @param familyId 家庭id
     * @param deviceId 设备id
     * @param type     记录类型，0表示不区分类型
     */
    public int getMaxLoseSequence(String familyId, String deviceId, int type) {
        String sql;
        String[] selectionArgs;
        if (type == 0) {
            String seqColumns = "select sequence from statusRecord " +
                    "where familyId = ? " +
                    "and deviceId = ?";
            String maxSequence = "select max(sequence) from statusRecord " +
                    "where familyId = ? " +
                    "and deviceId = ?";
            // For example, with sequences 1, 2, 5, 6 and 9, rows 5 and 9 both have a missing
            // predecessor, and ordering by descending sequence with LIMIT 1 returns 9. Row 1 is
            // skipped because 0 is not above 0.
            sql = String.format(Locale.ENGLISH, "sequence - 1 not in (%s) and sequence - 1 < (%s) and sequence - 1 > 0 " +
                            "and %s =? and %s =? order by %s desc LIMIT 1",
                    seqColumns, maxSequence, "familyId", "deviceId", "sequence");
            // Six arguments, one familyId and deviceId pair each for the IN subquery, the max
            // subquery and the outer clause, in that order.
            selectionArgs = new String[]{familyId, deviceId, familyId, deviceId, familyId, deviceId};
        } else {
            // Here the type is written into both subqueries as a literal, while the outer clause
            // binds it as the seventh argument.
            String seqColumns = "select sequence from statusRecord " +
                    "where familyId = ? " +
                    "and deviceId = ? " +
                    "and type = " + type + " ";
            String maxSequence = "select max(sequence) from statusRecord " +
                    "where familyId = ? " +
                    "and deviceId = ? " +
                    "and type = " + type + " ";
            sql = String.format(Locale.ENGLISH, "sequence - 1 not in (%s) and sequence - 1 < (%s) and sequence - 1 > 0 " +
                            "and %s =? and %s =? and %s =? order by %s desc LIMIT 1",
                    seqColumns, maxSequence, "familyId", "deviceId", "type", "sequence");
            selectionArgs = new String[]{familyId, deviceId, familyId, deviceId, familyId, deviceId, type + ""};
        }
        String seq = super.getArraySingleData("sequence", sql, selectionArgs);
        // No matching row, or a value that does not parse as an int, both give 0.
        if (seq != null) {
            try {
                return Integer.parseInt(seq);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 获取未删除记录的最大或最小sequence值
     *
     * @param direction 为1时取最大值，否则取最小值
     * @param deviceId  设备id
     */
    public int getSequenceByType(int direction, String deviceId) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? ", "deviceId", "delFlag");
        int sequence;
        synchronized (DBHelper.LOCK) {
            if (direction == 1) {
                sequence = getMaxFieldValue("sequence", whereClause, new String[]{deviceId, String.valueOf(0)});
            } else {
                sequence = getMinFieldValue("sequence", whereClause, new String[]{deviceId, String.valueOf(0)});
            }
        }
        return sequence;
    }

    /**
     * Same as calling the three-argument form with type 0, so every record type is included.
     */
    public LinkedHashMap<String, List<StatusRecord>> getShowRecord(String familyId, String deviceId) {
        return getShowRecord(familyId, deviceId, 0);
    }

    /**
     * 将数据库游标当前行转换为状态记录
     *
     * @param cursor 数据库游标
     */
    @Override
    public BaseBo getSingleData(Cursor cursor) {
        StatusRecord statusRecord = new StatusRecord();
        setCommonEnd(cursor, statusRecord);
        String messageId = cursor.getString(cursor.getColumnIndex("messageId"));
        int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        int readType = cursor.getInt(cursor.getColumnIndex("readType"));
        // time is stored as an int, and the grouping methods pass it to secondToDataAndWeek as
        // seconds.
        int time = cursor.getInt(cursor.getColumnIndex("time"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        int isPush = cursor.getInt(cursor.getColumnIndex("isPush"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        int classifiedSequence = cursor.getInt(cursor.getColumnIndex("classifiedSequence"));
        statusRecord.setUserId(userId);
        statusRecord.setFamilyId(familyId);
        statusRecord.setMessageId(messageId);
        statusRecord.setDeviceId(deviceId);
        statusRecord.setSequence(sequence);
        statusRecord.setText(text);
        statusRecord.setReadType(readType);
        statusRecord.setTime(time);
        statusRecord.setValue1(value1);
        statusRecord.setValue2(value2);
        statusRecord.setValue3(value3);
        statusRecord.setValue4(value4);
        statusRecord.setDeviceType(deviceType);
        statusRecord.setIsPush(isPush);
        statusRecord.setType(type);
        statusRecord.setClassifiedSequence(classifiedSequence);
        return statusRecord;
    }

    /**
     * 获取状态记录
     *
     * @param familyId 家庭id
     * @param device   设备对象
     * @return 返回设备状态列表
     */
    public List<StatusRecord> getStatusRecords(String familyId, Device device) {
        if (StringUtil.isEmpty(familyId) || device == null) {
            return new ArrayList<>();
        }
        String selectSql = String.format(Locale.ENGLISH, "%s=? and %s=? order by createTime desc", "familyId", "deviceId");
        List<StatusRecord> statusRecordList = super.getListData(selectSql, new String[]{familyId, device.getDeviceId()});
        return statusRecordList;
    }

    /**
     * 插入状态记录，按messageId判断是否已存在
     */
    @Override
    public void insertData(BaseBo object) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "messageId");
        if (object instanceof StatusRecord) {
            StatusRecord statusRecord = (StatusRecord) object;
            String messageId[] = new String[]{statusRecord.getMessageId()};
            super.insertData(object, whereClause, messageId);
        }
    }

    /**
     * 将毫秒转化成“月/日”
     *
     * @param millisecond 毫秒
     * @return “月/日”
     */
    @Override
    public String millisecondToDate(long millisecond) {
        // Formats the month and the day separately and joins them with a slash. For example, 7
        // March becomes "03/07".
        return PhoneUtil.getFormat("MM").format(millisecond) + "/" + PhoneUtil.getFormat("dd").format(millisecond);
    }

    /**
     * Returns the non-deleted record with the highest sequence since the device's creation, or
     * null when the device is null.
     */
    public StatusRecord selLatestStatusRecordByDeviceId(String familyId, Device device) {
        if (device == null) {
            MyLogger.kLog().e("device is null");
            return null;
        }
        final String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s >= ? order by sequence desc",
                "familyId", "deviceId", "createTime");
        final String[] selectionArgs = {familyId, device.getDeviceId(), "" + DeviceUtil.getDeviceCreateTime(device)};
        StatusRecord statusRecord = (StatusRecord) super.getData(selection, selectionArgs);
        return statusRecord;
    }

    /**
     * 获取当前最新同步序号的状态记录（包括已删除的记录）
     *
     * @return 返回当前最新同步序号的状态记录
     */
    public StatusRecord selLatestStatusRecordWithDeletedByDeviceId(String familyId, Device device) {
        // Uses type 0, so the newest record of any type is returned.
        return selLatestStatusRecordWithDeletedByDeviceId(familyId, device, 0);
    }

    /**
     * 获取当前最新同步序号的状态记录（包括已删除的记录）
     *
     * @param type 记录类型，0表示不区分类型
     * @return 返回当前最新同步序号的状态记录
     */
    public StatusRecord selLatestStatusRecordWithDeletedByDeviceId(String familyId, Device device, int type) {
        if (device == null) {
            MyLogger.kLog().e("device is null");
            return null;
        }
        String selection;
        String[] selectionArgs;
        if (type == 0) {
            selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s >= ? order by sequence desc", "familyId",
                    "deviceId", "createTime");
            selectionArgs = new String[]{familyId, device.getDeviceId(), device.getCreateTime() + ""};
        } else {
            selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s >= ? order by sequence desc", "familyId",
                    "deviceId", "type", "createTime");
            selectionArgs = new String[]{familyId, device.getDeviceId(), type + "", device.getCreateTime() + ""};
        }
        StatusRecord statusRecord = null;
        try {
            // true 表示包括已删除的数据
            statusRecord = (StatusRecord) super.getData(selection, selectionArgs, true);
        } catch (Exception e) {
            MyLogger.kLog().e(e);
        }
        return statusRecord;
    }

    /**
     * 获取设备最旧的状态记录
     */
    public StatusRecord selOldestStatusRecordByDeviceId(String familyId, String deviceId) {
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? order by sequence asc", "familyId", "deviceId");
        String[] selectionArgs = {familyId, deviceId};
        StatusRecord statusRecord = (StatusRecord) super.getData(selection, selectionArgs);
        return statusRecord;
    }

    /**
     * 查询本地未读的状态记录
     *
     * @param familyId                   本地家庭ID
     * @param device                     设备
     * @param lastStatusRecordUpdateTime 状态记录上次更新的时间
     */
    public List<StatusRecord> selStatusRecords(String familyId, Device device, long lastStatusRecordUpdateTime) {
        // Empty familyId or a null device gives a new empty list, not null.
        if (StringUtil.isEmpty(familyId) || device == null) {
            return new ArrayList<>();
        }
        long deviceCreateTime = DeviceUtil.getDeviceCreateTime(device);
        // The later of the two times is the cutoff, and only rows strictly after it are returned.
        // For example, with a creation time of 1000 and a last update of 1500, only createTime
        // above 1500 qualifies.
        long last = Math.max(deviceCreateTime, lastStatusRecordUpdateTime);
        // readType 0 is the unread state this query selects.
        String selectSql = String.format(Locale.ENGLISH, "%s=? and %s=? and %s > ? and %s=? order by createTime desc",
                "familyId", "deviceId", "createTime", "readType");
        List<StatusRecord> statusRecordList = super.getListData(selectSql, new String[]{familyId, device.getDeviceId(),
                last + "", "0"});
        return statusRecordList;
    }

    /**
     * 更新状态记录的已读类型
     */
    public void updStatusRecordReadType(String messageId, int readType) {
        String whereClause = String.format(Locale.ENGLISH, "%s= ? ", "messageId");
        String[] selectionArgs = new String[]{messageId};
        ContentValues contentValues = new ContentValues();
        contentValues.put("readType", readType);
        super.updateColumn(contentValues, whereClause, selectionArgs);
    }

    /**
     * 用于更新，已存在的记录（按messageId）不再写入
     */
    public long updateStatusRecord(List<StatusRecord> statusRecords) {
        String whereClause = String.format(Locale.ENGLISH, "%s= ? ", "messageId");
        for (Iterator<StatusRecord> iter = statusRecords.iterator(); iter.hasNext(); ) {
            StatusRecord statusRecord = iter.next();
            boolean dataExist = super.isDataExist(whereClause, new String[]{statusRecord.getMessageId()});
            if (dataExist) {// 如果存在，则去除
                iter.remove();
            }
        }
        // Returns whatever updateListData reports for the filtered list.
        return super.updateListData(statusRecords);
    }

    /**
     * 获取要显示的数据，按日期分组
     *
     * @param familyId 家庭id
     * @param deviceId 设备id
     * @param type     记录类型，0表示不区分类型
     * @return 按日期分组的数据 LinkedHashMap保证了有顺序
     */
    public LinkedHashMap<String, List<StatusRecord>> getShowRecord(String familyId, String deviceId, int type) {
        LinkedHashMap<String, List<StatusRecord>> map = new LinkedHashMap<>();
        if (StringUtil.isEmpty(familyId) || StringUtil.isEmpty(deviceId)) {
            return map;
        }
        String selectSql;
        String[] selectionArgs;
        if (type == 0) {
            selectSql = String.format(Locale.ENGLISH, "%s=? and %s=? order by sequence desc", "familyId", "deviceId");
            selectionArgs = new String[]{familyId, deviceId};
        } else {
            selectSql = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by sequence desc", "familyId", "deviceId",
                    "type");
            selectionArgs = new String[]{familyId, deviceId, type + ""};
        }
        MyLogger.hlog().d("selectSql:" + selectSql);
        List<StatusRecord> statusRecordList = super.getListData(selectSql, selectionArgs);
        if (statusRecordList != null) {
            for (Object object : statusRecordList) {
                if (object instanceof StatusRecord) {
                    StatusRecord statusRecord = (StatusRecord) object;
                    String time = BaseDao.secondToDataAndWeek(statusRecord.getTime());
                    if (map.containsKey(time)) {
                        map.get(time).add(statusRecord);
                    } else {
                        List<StatusRecord> statusRecords = new ArrayList<>();
                        statusRecords.add(statusRecord);
                        map.put(time, statusRecords);
                    }
                }
            }
        }
        return map;
    }

    /**
     * 获取前一序号缺失的最大sequence（不区分类型）
     */
    public int getMaxLoseSequence(String familyId, String deviceId) {
        // Uses type 0, so gaps are searched across all record types.
        return getMaxLoseSequence(familyId, deviceId, 0);
    }
}
