/*
 * Stores security messages per family in the messageSecurity table and serves them as pages
 * grouped for display. Each query selects rows by familyId and sequence, sorts by sequence then
 * updateTime descending, and hands the list to processMessageList. That method buckets messages
 * into a LinkedHashMap keyed by the string secondToDataAndWeek derives from each message's time.
 * Read state lives in readType: isHaveUnRead looks for a live row with readType 0, and
 * setReadByFamilyId writes READ to every row of a family.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class MessageSecurityDao extends AbstractBaseDao<MessageSecurity> {
    /**
     * Value that setReadByFamilyId writes to readType; isHaveUnRead treats 0 as unread.
     */
    private static final int READ = 1;

    public MessageSecurityDao() {
        tableName = "messageSecurity";
    }

    /**
     * 将LIST集合转成MAP集合
     */
    public static LinkedHashMap<String, List<MessageSecurity>> processMessageList(List<MessageSecurity> list) {
        // LinkedHashMap keeps keys in order of first appearance. With input sorted newest first,
        // the groups also run newest first, and each group keeps the input order. A null or empty
        // list gives an empty map.
        LinkedHashMap<String, List<MessageSecurity>> mapList = new LinkedHashMap<>();
        if (list != null) {
            for (MessageSecurity messageSecurity : list) {
                String key = secondToDataAndWeek(messageSecurity.getTime());
                if (mapList.containsKey(key)) {
                    mapList.get(key).add(messageSecurity);
                } else {
                    List<MessageSecurity> dateList = new ArrayList<MessageSecurity>();
                    dateList.add(messageSecurity);
                    mapList.put(key, dateList);
                }
            }
        }
        return mapList;
    }

    public void deleteMessage(String fid) {
        super.deleteData(String.format(Locale.ENGLISH, "%s=?", "familyId"), new String[]{fid});
    }

    public LinkedHashMap<String, List<MessageSecurity>> getLimitMaxAndMin(String fid, int lastSeq) {
        // Pages backwards below lastSeq over at most 20 sequence values. lastSeq 50 gives min 30
        // and selects sequences 30 to 49. lastSeq 10 gives -10, which is clamped to -1, so -1 to 9
        // is selected.
        int min = lastSeq - 20;
        if (min < -1) {
            min = -1;
        }
        // lastSeq and min are concatenated into the SQL as ints. Unlike getMessage, no delFlag
        // filter is applied.
        List<MessageSecurity> list = super.getListData(String.format(Locale.ENGLISH, "%s=? and %s<" + lastSeq + " and"
                + " %s>=" + min + "  order by %s desc,%s desc", "familyId",
                "sequence", "sequence", "sequence", "updateTime"),
                new String[]{fid});
        return processMessageList(list);
    }

    /**
     * 获得fid下消息序号是sq以上的未删除消息
     */
    public LinkedHashMap<String, List<MessageSecurity>> getMessage(String fid, int sq) {
        // sq is concatenated into the SQL text, and rows with delFlag not 0 are left out.
        List<MessageSecurity> list = super.getListData(String.format(Locale.ENGLISH, "%s=?  and %s>=" +
                        sq + " and %s=? order by %s desc ,%s desc", "familyId"
                , "sequence", "delFlag", "sequence",
                "updateTime"), new String[]{fid, "0"});
        return processMessageList(list);
    }

    /**
     * 获取最新的show条消息
     */
    public LinkedHashMap<String, List<MessageSecurity>> getShowMessageLimit(String fid, int show) {

        // 先取出fm对应的最新序号max
        String sql0 = "select max(sequence) from " + tableName + " where familyId = ?";

        // The subquery sql0 appears twice, each with its own familyId placeholder, so the
        // arguments run fid, "0", fid, fid in placeholder order. With max 100 and show 20,
        // sequences 80 to 100 qualify, and limit 20 keeps the top 20 by sequence. The max also
        // counts rows with delFlag not 0, so if the newest rows are deleted, fewer than show rows
        // come back.
        List<MessageSecurity> list = super.getListData(String.format(Locale.ENGLISH, "%s=? and %s=? " +
                        "and sequence <= (%s) and sequence >= ( (%s) - %s ) order by %s desc,%s desc limit " + show, "familyId"
                , "delFlag", sql0, sql0, show + "", "sequence", "updateTime"), new String[]{fid, "0", fid, fid});
        return processMessageList(list);
    }

    public boolean isHaveUnRead(String fid) {
        // True when at least one row of the family with delFlag 0 still has readType 0.
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? ",
                "familyId", "readType", "delFlag"),
                new String[]{fid, 0 + "", "0"}) != null;
    }

    public MessageSecurity selLatestMessage(String fid) {
        // The highest sequence wins among rows with delFlag 0, with updateTime breaking ties.
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? order by " +
                "%s desc, %s desc", "familyId", "delFlag",
                "sequence", "updateTime"), new String[]{fid, "0"});
    }

    public void setReadByFamilyId(String familyId) {
        if (StringUtil.isEmpty(familyId)) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("readType", READ);
        // Marks every row of the family read, whatever its delFlag; an empty familyId returned
        // above before any update.
        super.updateColumn(contentValues, "familyId" + "=? ", new String[]{familyId});
    }

    @Override
    public ContentValues getContentValues(MessageSecurity table) {
        ContentValues contentValues = getBaseContentValues(table);
        contentValues.put("messageSecurityId", table.getMessageSecurityId());
        contentValues.put("familyId", table.getFamilyId());
        contentValues.put("userId", table.getUserId());
        contentValues.put("deviceId", table.getDeviceId());
        contentValues.put("params", table.getParams());
        contentValues.put("text", table.getText());
        contentValues.put("readType", table.getReadType());
        contentValues.put("time", table.getTime());
        contentValues.put("deviceType", table.getDeviceType());
        contentValues.put("value1", table.getValue1());
        contentValues.put("value2", table.getValue2());
        contentValues.put("value3", table.getValue3());
        contentValues.put("value4", table.getValue4());
        contentValues.put("sequence", table.getSequence());
        // The column is named ispush in lower case, and getSingleData reads the same name.
        contentValues.put("ispush", table.getIsPush());
        return contentValues;
    }

    @Override
    public MessageSecurity getSingleData(Cursor cursor) {
        MessageSecurity table = new MessageSecurity();
        String messageSecurityId = cursor.getString(cursor.getColumnIndex("messageSecurityId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String params = cursor.getString(cursor.getColumnIndex("params"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        int readType = cursor.getInt(cursor.getColumnIndex("readType"));
        int time = cursor.getInt(cursor.getColumnIndex("time"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));
        int seq = cursor.getInt(cursor.getColumnIndex("sequence"));
        int ispush = cursor.getInt(cursor.getColumnIndex("ispush"));

        table.setMessageSecurityId(messageSecurityId);
        table.setFamilyId(familyId);
        table.setUserId(userId);
        table.setDeviceId(deviceId);
        table.setText(text);
        table.setParams(params);
        table.setReadType(readType);
        table.setTime(time);
        table.setDeviceType(deviceType);
        table.setValue1(value1);
        table.setValue2(value2);
        table.setValue3(value3);
        table.setValue4(value4);
        table.setSequence(seq);
        table.setIsPush(ispush);
        // Base fields are filled after the table fields here, the reverse of the order in
        // MessagePushDao and MessageTypeDao.
        setCommonEnd(cursor, table);
        return table;
    }

    @Override
    public void insertData(MessageSecurity table) {
        // messageSecurityId alone is the selection that identifies an existing row.
        super.insertData(table, String.format(Locale.ENGLISH, "%s=? ", "messageSecurityId"),
                new String[]{table.getMessageSecurityId()});
    }

}
