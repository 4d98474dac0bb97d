/*
 * Reads and writes rows of the local "message" table, converting between Message objects and
 * columns through getContentValues and getMessage. Every database call runs inside
 * synchronized(DBHelper.LOCK), so these calls are serialized with any other code holding that
 * lock. Deletion is mostly soft: delFlag is set to 1, and the user and device list queries keep
 * only rows whose delFlag is 0 or unset. readType switches between UNREAD (0) and READ (1). Errors
 * are logged and swallowed, so callers get an empty list, null, 0 or false instead of an
 * exception, except in the methods that catch only SQLException.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Message;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.SQLException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息记录
 */
public class MessageDao extends BaseDao {
    /**
     * Column name selected by isMessageExist; the constructor sets it to "messageId".
     */
    private String id;
    /**
     * Values stored in the readType column: setRead and setReadByDeviceId write READ, and
     * selUnreadCount counts rows equal to UNREAD.
     */
    private static int READ = 1;
    private static int UNREAD = 0;

    public MessageDao() {
        tableName = "message";
        id = "messageId";
    }

    /**
     * Clears and refills a ContentValues that is passed in, or allocates a new one when given
     * null; every caller here passes null. Only these eleven columns are set, so delFlag and
     * updateTime are not written by this mapping.
     */
    private ContentValues getContentValues(ContentValues values, Message message) {
        if (values == null) {
            values = new ContentValues();
        } else {
            values.clear();
        }
        values.put("messageId", message.getMessageId());
        values.put("userId", message.getUserId());
        values.put("deviceId", message.getDeviceId());
        values.put("text", message.getText());
        values.put("readType", message.getReadType());
        values.put("time", message.getTime());
        values.put("deviceType", message.getDeviceType());
        values.put("value1", message.getValue1());
        values.put("value2", message.getValue2());
        values.put("value3", message.getValue3());
        values.put("value4", message.getValue4());
        return values;
    }

    /**
     * Builds a Message from the cursor's current row, looking each column up by name, so the query
     * must return these columns; the callers use select *. time is read as an int.
     */
    private Message getMessage(Cursor cursor) {

        Message message = new Message();

        String messageId = cursor.getString(cursor.getColumnIndex("messageId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        int readType = cursor.getInt(cursor.getColumnIndex("readType"));
        int time = cursor.getInt(cursor.getColumnIndex("time"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));

        message.setMessageId(messageId);
        message.setUserId(userId);
        message.setDeviceId(deviceId);
        message.setText(text);
        message.setReadType(readType);
        message.setTime(time);
        message.setDeviceType(deviceType);
        message.setValue1(value1);
        message.setValue2(value2);
        message.setValue3(value3);
        message.setValue4(value4);
        // 公共字段
        setCommonEnd(cursor, message);

        return message;
    }

    /**
     * Inserts one row without checking whether the messageId already exists; a failure is logged
     * and ignored.
     */
    public void insMessage(Message message) {
        synchronized (DBHelper.LOCK) {
            try {
                getDB().insert(tableName, null, getContentValues(null, message));
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 查询messageId对应的消息记录是否存在
     *
     * @param messageId
     * @return true: 存在 false: 不存在
     */
    public boolean isMessageExist(String messageId) {
        // A null or empty id returns false without touching the database.
        if (StringUtil.isEmpty(messageId)) {
            return false;
        }
        boolean isMessage = false;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery("select " + id
                                + " from " + tableName + " where messageId = ?",
                        new String[]{messageId});
                // True when the base helper reports a first row for the cursor; any exception
                // leaves it false.
                isMessage = cursorMoveToFirst(cursor);
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return isMessage;
    }

    /**
     * 插入消息列表
     *
     * @param list
     */
    public void insMessages(List<Message> list) {
        // A null or empty list returns before any transaction is opened.
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                // All inserts share one transaction. An exception thrown before
                // setTransactionSuccessful skips that call, so endTransaction does not commit the
                // batch.
                getDB().beginTransaction();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    getDB().insert(tableName, null, getContentValues(null, list.get(i)));
                }
                getDB().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                try {
                    // endTransaction has its own try, so a failure here is logged instead of
                    // escaping the lock block.
                    getDB().endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLogger.commLog().e(e);
                }

            }
        }
    }

    /**
     * 根据messageId查询message
     *
     * @param messageId 消息记录id
     * @return 消息记录
     */
    public Message selMessageByMessageId(String messageId) {
        // Returns null for an empty id, when no row matches, or on any error.
        Message message = null;
        if (StringUtil.isEmpty(messageId)) {
            return message;
        }
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery("select * from " + tableName
                        + " where messageId = ?", new String[]{messageId});
                // Only the first matching row is mapped; any further rows with the same messageId
                // are ignored.
                if (cursor.moveToFirst()) {
                    message = getMessage(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return message;
    }

    /**
     * 查询用户userId的所有消息
     *
     * @param userId
     * @return 消息列表
     */
    public List<Message> selMessagesByUserId(String userId) {
        List<Message> msgList = new ArrayList<Message>();
        // The value 13 is handed to DeviceUtil.getTypeSQL, and the result is spliced unquoted into
        // the NOT IN list below, so it must already be valid SQL text.
        int netOneDeviceType = 13;
        String noTypeSQL = DeviceUtil.getTypeSQL(netOneDeviceType);
        if (StringUtil.isEmpty(userId)) {
            return msgList;
        }

        Set<String> setMsgId = new HashSet<>();//用于排除两个相同messageID的消息
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // Rows come newest first: ordered by time, with ties broken by updateTime, both
                // descending. Soft-deleted rows and the excluded device types are left out.
                cursor = getDB().rawQuery(
                        "select * from " + tableName + " where "
                                + "userId = ? and "
                                + "ifnull(delFlag, 0) = 0 AND "
                                + "deviceType not IN (" + noTypeSQL + ") "
                                + " order by time desc, updateTime desc", new String[]{userId});

                // Keeps the first row seen for each messageId, which the ordering makes the
                // newest. For example, rows (m1, time 200), (m2, 150), (m1, 100) yield [m1@200,
                // m2@150]. A null messageId never passes the contains check, so every row without
                // an id is kept.
                while (cursor.moveToNext()) {
                    Message message = getMessage(cursor);
                    String messageId = message.getMessageId();
                    if(messageId != null && setMsgId.contains(messageId)) {
                        continue;
                    }
                    setMsgId.add(messageId);
                    msgList.add(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
                setMsgId.clear();
            }
        }
        return msgList;
    }

    /**
     * 查询用户userId消息列表deviceId = 的消息
     *
     * @param userId
     * @param deviceId
     * @return 消息列表
     */
    public List<Message> selMessagesByUserIdAndDeviceId(String userId, String deviceId) {
        List<Message> msgList = new ArrayList<Message>();
        // Only userId is checked for emptiness.
        if (StringUtil.isEmpty(userId)) {
            return msgList;
        }

        Set<String> setMsgId = new HashSet<>();//用于排除两个相同messageID的消息
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // Same not-deleted, newest-first query as selMessagesByUserId, narrowed to one
                // device, with no device-type exclusion and no updateTime tiebreak.
                cursor = getDB().rawQuery(
                        "select * from " + tableName + " where "
                                + "userId = ? and "
                                + "deviceId = ? and "
                                + "ifnull(delFlag, 0) = 0"
                                + " order by time desc", new String[]{userId, deviceId});

                // Same first-occurrence dedup on messageId as in selMessagesByUserId.
                while (cursor.moveToNext()) {
                    Message message = getMessage(cursor);
                    String messageId = message.getMessageId();
                    if(messageId != null && setMsgId.contains(messageId)) {
                        continue;
                    }
                    setMsgId.add(messageId);
                    msgList.add(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
                setMsgId.clear();
            }
        }
        return msgList;
    }

    /**
     * 查询用户userId消息列表deviceList = 的消息
     *
     * @param userId
     * @param deviceList 需要查询的设备
     * @return 消息列表
     */
    public List<Message> selMessagesByUserIdAndDevices(String userId, List<Device> deviceList) {
        List<Message> msgList = new ArrayList<Message>();
        if (StringUtil.isEmpty(userId)||deviceList==null||deviceList.isEmpty()) {
            return msgList;
        }

        // 设备id以占位符绑定，第一个参数为userId
        String markerSQL = "";
        // args[0] binds the userId placeholder, and one device id follows for each "?" added to
        // markerSQL, so the placeholder count and the argument count always match.
        String[] args = new String[deviceList.size() + 1];
        args[0] = userId;
        int index = 1;
        for (Device device : deviceList) {
            markerSQL += "?,";
            args[index++] = String.valueOf(device.getDeviceId());
        }
        // Drops the trailing comma. For three devices markerSQL goes from "?,?,?," to "?,?,?" and
        // args is [userId, id1, id2, id3]. The non-empty check above guarantees there is at least
        // one "?," to trim.
        markerSQL = markerSQL.substring(0, markerSQL.length() - 1);
        Set<String> setMsgId = new HashSet<>();//用于排除两个相同messageID的消息
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // Matches any of the given device ids for the user, newest first; the loop below
                // then removes duplicate messageIds as in the other list queries.
                cursor = getDB().rawQuery(
                        "select * from " + tableName + " where "
                                + "userId = ? and "
                                + "ifnull(delFlag, 0) = 0 and "
                                + "deviceId in (" + markerSQL + ")"
                                + " order by time desc", args);

                while (cursor.moveToNext()) {
                    Message message = getMessage(cursor);
                    String messageId = message.getMessageId();
                    if(messageId != null && setMsgId.contains(messageId)) {
                        continue;
                    }
                    setMsgId.add(messageId);
                    msgList.add(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
                setMsgId.clear();
            }
        }
        return msgList;
    }

    /**
     * 查询用户userId的未读数
     *
     * @param userId
     * @return count
     */
    public int selUnreadCount(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return 0;
        }
        int count = 0;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            int netOneDeviceType = 13;
            String noTypeSQL = DeviceUtil.getTypeSQL(netOneDeviceType);
            try {
                // count(*) returns a single row. UNREAD is concatenated in as the literal 0, and
                // the same device-type exclusion as selMessagesByUserId applies.
                cursor = getDB().rawQuery("select count(*) from " + tableName + " where "
                        + "userId = ? and "
                        + "readType = " + UNREAD + " AND "
                        + "ifnull(delFlag, 0) = 0 AND "
                        + "deviceType not IN (" + noTypeSQL + ")", new String[]{userId});
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return count;
    }

    /**
     * Marks every row of the user as READ, whatever its device or delFlag; the number of updated
     * rows is discarded.
     */
    public void setRead(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                values.put("readType", READ);
                getDB().update(tableName, values, "userId=?",
                        new String[]{userId});
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * Same update as setRead, limited to one device; both ids must be non-empty or nothing
     * happens.
     */
    public void setReadByDeviceId(String userId, String deviceId) {
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(deviceId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                values.put("readType", READ);
                getDB().update(tableName, values, "userId=? and deviceId=?",
                        new String[]{userId, deviceId});
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 删除一个用户的全部消息
     *
     * @param userId
     */
    public void delMessagesByUserId(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                // Soft delete: the rows stay in the table with delFlag 1, and the delFlag = 0 list
                // queries then hide them.
                ContentValues values = new ContentValues();
                values.put("delFlag", 1);
                getDB().update(tableName, values, "userId=?",
                        new String[]{userId});
            } catch (SQLException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 根据设备id删除
     *
     * @param deviceId
     */
    public void delMessagesByDeviceId(String deviceId) {
        if (StringUtil.isEmpty(deviceId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                // No userId condition is applied, so the device's messages are soft-deleted for
                // every user.
                values.put("delFlag", 1);
                getDB().update(tableName, values, "deviceId=?",
                        new String[]{deviceId});
            } catch (SQLException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 根据Uid删除
     *
     * @param userId
     * @param uid
     */
    public void delMessagesByUid(String userId, String uid) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(uid)) {
            // userId is used only in this guard and its log line; the delete itself depends on uid
            // alone.
            MyLogger.kLog().e("userId:" + userId + "uid:" + uid);
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                // Hard delete, unlike the delFlag updates. It removes message rows whose deviceId
                // is among the deviceIds returned by a subquery that joins device and userGatewayBind
                // on uid, filtered to the given uid. An empty result matches no row.
                String sql = "delete from ";
                sql += tableName;
                sql += " where ";
                sql += "deviceId";
                sql += " in ";
                sql += "(select ";
                sql += "deviceId";
                sql += " from ";
                sql += "device";
                sql += "," + "userGatewayBind";
                sql += " where ";
                sql += "device" + "." + "uid";
                sql += " = ";
                sql += "userGatewayBind" + "." + "uid";
                sql += " and ";
                sql += "device" + "." + "uid";
                sql += " = ?)";
                getDB().execSQL(sql, new String[]{uid});
            } catch (SQLException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 根据设备id和用户id删除
     *
     * @param userId
     * @param deviceId
     */
    public void delMessagesByUserIdAndDeviceId(String userId, String deviceId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                // Soft-deletes the rows that match both the user and the device.
                values.put("delFlag", 1);
                getDB().update(tableName, values, "userId=? and deviceId =?",
                        new String[]{userId, deviceId});
            } catch (SQLException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 根据用户id删除所有的传感器消息
     *
     * @param userId
     */

    public void delSensorMessagesByUserId(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        // The sensor type list from DeviceUtil.getDeviceSensorSQL is spliced into the IN clause as
        // raw SQL; every matching row of the user is then soft-deleted.
        String sensorType = DeviceUtil.getDeviceSensorSQL();
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                values.put("delFlag", 1);
                getDB().update(tableName, values, "userId=? and deviceType in (" + sensorType + ")",
                        new String[]{userId});
            } catch (SQLException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * Merges a batch in one transaction and returns the largest updateTime seen. For example,
     * updateTimes 100, 250 and 180 return 250. A null or empty list returns 0 without opening a
     * transaction.
     */
    public long updateMessage(List<Message> list) {
        long historyMaxCreateTime = 0;
        if (list == null || list.isEmpty()) {
            return historyMaxCreateTime;
        }
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                getDB().beginTransaction();

                int size = list.size();

                for (int i = 0; i < size; i++) {
                    Message message = list.get(i);
                    // The maximum is taken before the existence check, so records that are skipped
                    // or flagged deleted still count toward the returned time.
                    historyMaxCreateTime = Math.max(historyMaxCreateTime, message.getUpdateTime());
                    int delFlag = message.getDelFlag();
                    String messageId = message.getMessageId();

                    cursor = getDB().rawQuery("select * from " + tableName
                            + " where messageId = ?", new String[]{messageId});
                    // A messageId already in the table takes the record's columns and delFlag, and
                    // a new record that arrives with delFlag 1 is never stored.
                    if (!cursor.moveToFirst()) {
                        if (delFlag != 1) {
                            getDB().insert(tableName, null, getContentValues(null, list.get(i)));
                        }
                    } else {
                        ContentValues values = getContentValues(null, message);
                        values.put("delFlag", delFlag);
                        getDB().update(tableName, values, "messageId = ?", new String[]{messageId});
                    }
                    // The cursor is closed on each pass, so only one lookup cursor is open at a
                    // time across the batch.
                    DBHelper.closeCursor(cursor);
                }

                getDB().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                // Runs whether or not an exception occurred, and commits only when
                // setTransactionSuccessful was reached.
                DBHelper.closeCursor(cursor);
                getDB().endTransaction();
            }
        }
        return historyMaxCreateTime;
    }
}
