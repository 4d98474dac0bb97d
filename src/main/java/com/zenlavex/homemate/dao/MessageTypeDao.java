/*
 * Keeps each family's message types in the messageType table through one shared instance created
 * when the class loads.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.MessageType;

import java.util.List;
import java.util.Locale;

public class MessageTypeDao extends AbstractBaseDao<MessageType> {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to obtain a
     * MessageTypeDao.
     */
    private static MessageTypeDao ourInstance = new MessageTypeDao();

    public static MessageTypeDao getInstance() {
        return ourInstance;
    }

    private MessageTypeDao() {
        tableName = "messageType";
    }

    public List<MessageType> getMessageTypeList(String familyId) {
        //只取type > 0 的消息类型，按type升序
        return super.getListData(String.format(Locale.ENGLISH, "%s=? and %s>? order by %s asc", "familyId", "type", "type"), new String[]{familyId, "0"});
    }

    @Override
    public ContentValues getContentValues(MessageType table) {
        ContentValues contentValues = getBaseContentValues(table);
        contentValues.put("familyId", table.getFamilyId());
        contentValues.put("type", table.getType());
        contentValues.put("typeId", table.getTypeId());
        return contentValues;
    }

    @Override
    public MessageType getSingleData(Cursor cursor) {
        MessageType table = new MessageType();
        setCommonEnd(cursor, table);
        table.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        table.setType(cursor.getInt(cursor.getColumnIndex("type")));
        table.setTypeId(cursor.getString(cursor.getColumnIndex("typeId")));
        return table;
    }

    @Override
    public void insertData(MessageType table) {
        // Calls replaceData instead of the selection-keyed insertData that the other message DAOs
        // use, so no key columns are named here.
        super.replaceData(table);
    }
}
