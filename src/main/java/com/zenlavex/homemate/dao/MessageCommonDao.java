/*
 * Stores and queries per-user, per-family message rows in the "messageCommon" table through one
 * shared DAO instance. Each method builds an SQL selection string and hands it to the base-class
 * helpers (getListData, getData, getDataCount, updateColumn, delelte). Most reads filter
 * delFlag=0, so rows soft-deleted by the delMessageCommons methods are hidden, while
 * cleanMessageCommonsByUserId removes rows outright. Paged queries take a type: when type > 0 they
 * filter on that type and order by classifiedSequence, otherwise they span all types and order by
 * the global sequence. getContentValues and getSingleData map the entity to and from columns, and
 * insertData skips rows that already exist.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.MessageCommon;

import java.util.List;
import java.util.Locale;

public class MessageCommonDao extends AbstractBaseDao<MessageCommon> {
    /**
     * READ and UNREAD are the readType values written by setRead and counted by selUnreadCount.
     */
    private static int READ = 1;
    private static int UNREAD = 0;
    private MessageCommonDao() {
        tableName = "messageCommon";
    }
    /**
     * Created eagerly when the class loads; the private constructor sets tableName before any
     * base-class helper runs.
     */
    private static MessageCommonDao ourInstance = new MessageCommonDao();

    public static MessageCommonDao getInstance() {
        return ourInstance;
    }

    /**
     * @param sInfoType 类型列表的字符串形式，仅取出这些类型的消息列表
     */
    public List<MessageCommon> selMessageCommonsByInfoType(String userId, String familyId, String sInfoType) {
        // A null or empty type list falls back to every non-deleted message for the user and
        // family.
        if (TextUtils.isEmpty(sInfoType) || sInfoType.length() <= 0) {
            return selMessageCommonsByUserId(userId, familyId);
        }
        // sInfoType is spliced as-is into IN (...) and is not a bound argument, so it must already
        // be a comma-separated list such as "1,2,3". Results come newest first by time, with ties
        // broken by updateTime.
        return getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s IN (%s) and %s=? order by time desc, updateTime desc",
                "userId", "familyId", "infoType", sInfoType, "delFlag"), new String[]{userId, familyId, "0"});
    }

    public List<MessageCommon> selMessageCommonsByUserId(String userId, String familyId) {
        return getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by time desc, updateTime desc",
                "userId", "familyId", "delFlag"), new String[]{userId, familyId, "0"});
    }

    /**
     * Physically deletes every row for the user and family, soft-deleted ones included; compare
     * delMessageCommonsByUserId, which only flags rows.
     */
    public void cleanMessageCommonsByUserId(String userId, String familyId) {
        delelte(String.format(Locale.ENGLISH, "%s=? and %s=?", "userId", "familyId"), new String[]{userId, familyId});
    }

    /**
     * Soft delete: rows stay in the table with delFlag=1, so queries filtering delFlag=0 stop
     * returning them, but selUnreadCount and getLimitMaxAndMin still see them.
     */
    public void delMessageCommonsByUserId(String userId, String familyId) {
        ContentValues cv = new ContentValues();
        cv.put("delFlag", 1);
        updateColumn(cv,String.format(Locale.ENGLISH, "%s=? and %s=?", "userId", "familyId"), new String[]{userId, familyId});
    }

    /**
     * Same soft delete, scoped to one device in one family for every user.
     */
    public void delMessageCommonsByFamilyIdAndDeviceId(String familyId,String deviceId) {
        ContentValues cv = new ContentValues();
        cv.put("delFlag", 1);
        updateColumn(cv,String.format(Locale.ENGLISH, "%s=? and %s=?", "familyId", "deviceId"), new String[]{familyId, deviceId});
    }

    /**
     * 置为已读
     */
    public void setRead(String userId, String familyId) {
        ContentValues values = new ContentValues();
        values.put("readType", READ);
        // Marks every row of the user and family as read, with no delFlag filter.
        updateColumn(values, String.format(Locale.ENGLISH, "%s=? and %s=?", "userId", "familyId"), new String[]{userId, familyId});
    }

    /**
     * 获取用户未读的消息数量
     */
    public int selUnreadCount(String userId, String familyId) {
        // Counts rows with readType 0 and has no delFlag filter, so soft-deleted unread rows are
        // included in the count.
        return getDataCount(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?", "userId", "familyId", "readType"), new String[]{userId, familyId, "" + UNREAD});
    }

    /**
     * 获取app升级信息
     */
    public List<MessageCommon> getAppUpgradeMessageCommon(String userId) {
        // Matches rows whose infoType is 50 for the user across all families and regardless of
        // delFlag, newest createTime first.
        return getListData(String.format(Locale.ENGLISH, "%s=? and %s=? order by %s desc", "userId", "infoType", "createTime"), new String[]{userId, "50"});
    }

    /**
     * 获取最新一条消息
     */
    public MessageCommon selLatestMessage(String userId, String familyId) {
        // The ordering puts the row with the highest sequence first, and that row is the one
        // requested from getData.
        return getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by sequence desc", "userId", "familyId", "delFlag"), new String[]{userId, familyId, "0"});
    }

    /**
     * 获取最新一条消息
     */
    public MessageCommon selLatestMessage(String userId, String familyId,int type) {
        // A positive type limits the search to that type and ranks by classifiedSequence; zero or
        // a negative type ranks all types by the global sequence.
        if(type > 0){
            return getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s=? order by %s desc"
                    , "userId", "familyId", "delFlag","type","classifiedSequence")
                    , new String[]{userId, familyId,"0",type+""});
        }
        return getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by %s desc", "userId", "familyId", "delFlag","sequence"), new String[]{userId, familyId,"0"});
    }

    public List<MessageCommon> getShowMessageCommonLimit(String userId , String familyId ,int limit,int type) {
        if(type > 0){
            // limit is concatenated into the SQL. For example, limit 20 and type 3 give "...
            // delFlag=? and type=? order by classifiedSequence desc limit 20" with arguments
            // userId, familyId, "0", "3"; the argument order follows the placeholders.
            return getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s=? order by %s desc limit "+ limit
                    , "userId", "familyId", "delFlag","type","classifiedSequence")
                    , new String[]{userId,familyId,"0",type+""});
        }

        return getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by %s desc limit "+ limit
                , "userId", "familyId", "delFlag","sequence")
                        , new String[]{userId,familyId,"0"});
    }

    public List<MessageCommon> getMessageCommon(String userId , String familyId ,int sequence,int type) {
        if(type > 0){
            // The bound is inclusive and comes first, so sequence 40 yields
            // "classifiedSequence>=40". Here type precedes delFlag, which is why the arguments
            // list the type before "0".
            return getListData(String.format(Locale.ENGLISH, "%s=? and %s=?  and %s>="+sequence+" and %s=?  and %s=? order by %s desc"
                    , "userId", "familyId", "classifiedSequence","type","delFlag","classifiedSequence")
                    , new String[]{userId,familyId,type+"","0"});
        }

        return getListData(String.format(Locale.ENGLISH, "%s=? and %s=?  and %s>="+sequence+" and %s=? order by %s desc"
                , "userId", "familyId", "sequence","delFlag","sequence")
                , new String[]{userId,familyId,"0"});
    }

    public List<MessageCommon> getLocalNewMessageLimit(String userId, String familyId, int sequence,int type,int limit) {
        if(type > 0){
            // Strictly newer than sequence, but the descending order plus limit keeps the highest
            // rows. For example, sequence 100, limit 10 and stored rows 101..130 return 130..121,
            // not 101..110.
            return getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s>"+sequence+" and %s=?  and %s=? order by %s desc limit "+ limit
                    , "userId", "familyId", "classifiedSequence","type","delFlag","classifiedSequence")
                    , new String[]{userId,familyId,type+"","0"});
        }

        return getListData(String.format(Locale.ENGLISH, "%s=? and %s=?  and %s>"+sequence+" and %s=? order by %s desc limit "+ limit
                , "userId", "familyId", "sequence","delFlag","sequence")
                , new String[]{userId,familyId,"0"});
    }

    public List<MessageCommon> getLocalMoreMessageLimit(String userId, String familyId,int sequence,int type,int limit) {
        if(type > 0){
            // Strictly older than sequence, and the descending order plus limit returns the rows
            // just below it. For example, sequence 50 and limit 10 give 49 down to 40.
            return getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s<"+sequence+" and %s=?  and %s=? order by %s desc limit "+ limit
                    , "userId", "familyId", "classifiedSequence","type","delFlag","classifiedSequence")
                    , new String[]{userId,familyId,type+"","0"});
        }

        return getListData(String.format(Locale.ENGLISH, "%s=? and %s=?  and %s<"+sequence+" and %s=? order by %s desc limit "+ limit
                , "userId", "familyId", "sequence","delFlag","sequence")
                , new String[]{userId,familyId,"0"});
    }

    public List<MessageCommon> getLimitMaxAndMin(String userId, String familyId, int type, int sMax, int sMin) {
        // sMin acts as a window width below sMax, so the query selects sMax - sMin <= seq < sMax.
        // For example, sMax 100 and sMin 20 select 80..99. Unlike the other paged queries, there
        // is no delFlag filter here.
        int minNum = sMax - sMin;
        // Differences below -1 are clamped to -1. For example, sMax 5 and sMin 30 give -25, which
        // becomes -1, so the lower bound admits every non-negative sequence.
        minNum = minNum < -1 ? -1 : minNum;

        if(type > 0){
            return getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s<"+sMax+" and %s>="+minNum +"  order by %s desc"
                    , "userId", "familyId", "type","classifiedSequence","classifiedSequence","classifiedSequence")
                    , new String[]{userId,familyId,type+""});
        }
        return getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s<"+sMax+" and %s>="+minNum +"  order by %s desc"
                , "userId", "familyId", "sequence","sequence","sequence")
                , new String[]{userId,familyId});
    }

    @Override
    public ContentValues getContentValues(MessageCommon messageCommon) {
        // Base columns come from getBaseContentValues. Every column name written here must match
        // the one read back in getSingleData.
        ContentValues values = getBaseContentValues(messageCommon);
        values.put("messageCommonId", messageCommon.getMessageCommonId());
        values.put("userId", messageCommon.getUserId());
        values.put("familyId", messageCommon.getFamilyId());
        values.put("deviceId", messageCommon.getDeviceId());
        values.put("text", messageCommon.getText());
        values.put("params", messageCommon.getParams());
        values.put("readType", messageCommon.getReadType());
        values.put("time", messageCommon.getTime());
        values.put("deviceType", messageCommon.getDeviceType());
        values.put("value1", messageCommon.getValue1());
        values.put("value2", messageCommon.getValue2());
        values.put("value3", messageCommon.getValue3());
        values.put("value4", messageCommon.getValue4());
        values.put("sequence", messageCommon.getSequence());
        values.put("isPush", messageCommon.getIsPush());
        values.put("infoType", messageCommon.getInfoType());
        values.put("type", messageCommon.getType());
        values.put("classifiedSequence", messageCommon.getClassifiedSequence());
        values.put("rule", messageCommon.getRule());
        return values;
    }

    @Override
    public MessageCommon getSingleData(Cursor cursor) {
        MessageCommon messageCommon = new MessageCommon();
        // setCommonEnd fills the base fields first. Each column named below must be present in the
        // cursor, because getColumnIndex returns -1 for an absent column.
        setCommonEnd(cursor, messageCommon);
        messageCommon.setMessageCommonId(cursor.getString(cursor.getColumnIndex("messageCommonId")));
        messageCommon.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        messageCommon.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        messageCommon.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        messageCommon.setText(cursor.getString(cursor.getColumnIndex("text")));
        messageCommon.setParams(cursor.getString(cursor.getColumnIndex("params")));
        messageCommon.setReadType(cursor.getInt(cursor.getColumnIndex("readType")));
        // time and the value columns are read back as int, so only int-range values survive a
        // round trip.
        messageCommon.setTime(cursor.getInt(cursor.getColumnIndex("time")));
        messageCommon.setDeviceType(cursor.getInt(cursor.getColumnIndex("deviceType")));
        messageCommon.setValue1(cursor.getInt(cursor.getColumnIndex("value1")));
        messageCommon.setValue2(cursor.getInt(cursor.getColumnIndex("value2")));
        messageCommon.setValue3(cursor.getInt(cursor.getColumnIndex("value3")));
        messageCommon.setValue4(cursor.getInt(cursor.getColumnIndex("value4")));
        messageCommon.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        messageCommon.setIsPush(cursor.getInt(cursor.getColumnIndex("isPush")));
        messageCommon.setInfoType(cursor.getInt(cursor.getColumnIndex("infoType")));
        messageCommon.setType(cursor.getInt(cursor.getColumnIndex("type")));
        messageCommon.setClassifiedSequence(cursor.getInt(cursor.getColumnIndex("classifiedSequence")));
        messageCommon.setRule(cursor.getString(cursor.getColumnIndex("rule")));
        return messageCommon;
    }

    @Override
    public void insertData(MessageCommon messageCommon) {
        // A row counts as a duplicate when both messageCommonId and userId match. A duplicate is
        // skipped and the stored row is left unchanged, so this method can never refresh an
        // existing message.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=?", "messageCommonId", "userId");
        String[] selectionArgs = new String[]{messageCommon.getMessageCommonId(), messageCommon.getUserId()};
        if (!isDataExist(selection, selectionArgs)) {
            super.insertData(messageCommon, selection, selectionArgs);
        }
    }
}
