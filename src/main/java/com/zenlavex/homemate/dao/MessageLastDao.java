/*
 * Maps rows of the messageLast table onto MessageLast objects through the generic AbstractBaseDao.
 * getContentValues and getSingleData supply the column mapping that the base class uses for writes
 * and reads. insertData keys each write on messageLastId. The two queries build where-strings with
 * bound arguments and pass them to the base getData, considering only rows whose delFlag is 0.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.MessageLast;

import java.util.Locale;

/**
 * 家庭中每个设备的最后一条消息记录
 */
public class MessageLastDao extends AbstractBaseDao<MessageLast> {

    public MessageLastDao() {
        tableName = "messageLast";
    }

    /**
     * 获取该家庭的最后更新时间
     *
     * @param familyId
     * @return
     */
    public long getLastUpdateTime(String familyId) {
        StringBuilder sb = new StringBuilder();
        // Builds "familyId=? and delFlag=? order by time desc". The order clause rides inside the
        // selection string, and the arguments bind familyId and "0", so rows come newest first.
        sb.append(String.format(Locale.ENGLISH, "%s=? and ", "familyId"));
        sb.append(String.format(Locale.ENGLISH, "%s=? ", "delFlag"));
        sb.append("order by ").append("time").append(" desc");
        MessageLast messageLast = super.getData(sb.toString(), new String[]{familyId, "0"});
        // Returns 0 when no record matches; otherwise returns the stored int time, widened to
        // long.
        return messageLast == null ? 0 : messageLast.getTime();
    }

    /**
     * 根据deviceId查询最新的一条未删除消息
     *
     * @param familyId
     * @param deviceId
     * @return
     */
    public MessageLast selMessageByDeviceId(String familyId, String deviceId) {
        StringBuilder sb = new StringBuilder();
        // Same shape as getLastUpdateTime with deviceId added: "familyId=? and deviceId=? and
        // delFlag=? order by time desc", bound to familyId, deviceId and "0".
        sb.append(String.format(Locale.ENGLISH, "%s=? and ", "familyId"));
        sb.append(String.format(Locale.ENGLISH, "%s=? and ", "deviceId"));
        sb.append(String.format(Locale.ENGLISH, "%s=? ", "delFlag"));
        sb.append("order by ").append("time").append(" desc");
        return super.getData(sb.toString(), new String[]{familyId, deviceId, "0"});
    }

    @Override
    public ContentValues getContentValues(MessageLast messageLast) {
        // Starts from the base class values for the shared columns, then adds the columns specific
        // to MessageLast; getSingleData reads back the same set.
        ContentValues values = getBaseContentValues(messageLast);
        values.put("messageLastId", messageLast.getMessageLastId());
        values.put("familyId", messageLast.getFamilyId());
        values.put("userId", messageLast.getUserId());
        values.put("deviceId", messageLast.getDeviceId());
        values.put("text", messageLast.getText());
        values.put("readType", messageLast.getReadType());
        values.put("time", messageLast.getTime());
        values.put("deviceType", messageLast.getDeviceType());
        values.put("value1", messageLast.getValue1());
        values.put("value2", messageLast.getValue2());
        values.put("value3", messageLast.getValue3());
        values.put("value4", messageLast.getValue4());

        return values;
    }

    @Override
    public MessageLast getSingleData(Cursor cursor) {
        MessageLast messageLast = new MessageLast();
        // Shared columns are filled first by the base helper, then each field is read by column
        // name, so the cursor must include every column listed here.
        setCommonEnd(cursor, messageLast);
        String messageLastId = cursor.getString(cursor.getColumnIndex("messageLastId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        int readType = cursor.getInt(cursor.getColumnIndex("readType"));
        int time = cursor.getInt(cursor.getColumnIndex("time"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));

        messageLast.setMessageLastId(messageLastId);
        messageLast.setUserId(userId);
        messageLast.setFamilyId(familyId);
        messageLast.setDeviceId(deviceId);
        messageLast.setText(text);
        messageLast.setReadType(readType);
        messageLast.setTime(time);
        messageLast.setDeviceType(deviceType);
        messageLast.setValue1(value1);
        messageLast.setValue2(value2);
        messageLast.setValue3(value3);
        messageLast.setValue4(value4);

        return messageLast;
    }

    @Override
    public void insertData(MessageLast messageLast) {
        StringBuilder sb = new StringBuilder();
        // The selection "messageLastId=? " and the record's own id are passed to the base
        // insertData together with the record, so the write is keyed on messageLastId.
        sb.append(String.format(Locale.ENGLISH, "%s=? ", "messageLastId"));
        super.insertData(messageLast, sb.toString(), new String[]{messageLast.getMessageLastId()});
    }

}
