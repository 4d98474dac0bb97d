/*
 * Keeps the channel table, a list of channels grouped by an integer type and ordered by sequence.
 * Callers reach one shared instance through getInstance, and the private constructor sets the
 * table name once. Lists come from getListData with a selection that carries its own order by
 * clause, and a name keyword can narrow them. Writes go through replaceData rather than a keyed
 * insert.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Channel;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;
import java.util.Locale;

public class ChannelDao extends AbstractBaseDao<Channel> {

    /**
     * The holder class is loaded only on the first getInstance call, so the single ChannelDao is
     * created lazily, and JVM class initialization ensures it is created once even under
     * concurrent calls.
     */
    private static final class LazyHolder {
        private static final ChannelDao INSTANCE = new ChannelDao();
    }

    public static ChannelDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void deleteAll() {
        // Removes every row in the table, whatever its type.
        String sql = String.format(Locale.ENGLISH, "delete from %s ", tableName);
        super.executeSql(sql);
    }

    public List<Channel> getAllChannels() {
        // Defaults to channels of type 0.
        return getAllChannels(0);
    }

    private ChannelDao() {
        this.tableName = "channel";
    }

    public List<Channel> getAllChannels(int type) {
        // The selection ends in its own order by clause, so results come back sorted by sequence
        // ascending; for type 2 the bound argument is "2".
        String sql = String.format(Locale.ENGLISH, " %s = ? order by %s ASC ", "type", "sequence");
        MyLogger.hlog().i(sql);
        String[] selectionArgs = {type + ""};
        return super.getListData(sql, selectionArgs);
    }


    @Override
    public ContentValues getContentValues(Channel bo) {
        ContentValues values = getBaseContentValues(bo);
        values.put("channelId", bo.getChannelId());
        values.put("province", bo.getProvince());
        values.put("city", bo.getCity());
        values.put("channelName", bo.getChannelName());
        values.put("type", bo.getType());
        values.put("sequence", bo.getSequence());
        return values;
    }

    @Override
    public Channel getSingleData(Cursor cursor) {
        Channel channel = new Channel();
        setCommonEnd(cursor, channel);

        int index = cursor.getColumnIndex("channelId");
        String channelId = cursor.getString(index);
        index = cursor.getColumnIndex("province");
        String province = cursor.getString(index);
        index = cursor.getColumnIndex("city");
        String city = cursor.getString(index);
        index = cursor.getColumnIndex("channelName");
        String channelName = cursor.getString(index);
        index = cursor.getColumnIndex("type");
        int type = cursor.getInt(index);
        index = cursor.getColumnIndex("sequence");
        int sequence = cursor.getInt(index);

        channel.setChannelId(channelId);
        channel.setProvince(province);
        channel.setCity(city);
        channel.setChannelName(channelName);
        channel.setType(type);
        channel.setSequence(sequence);
        return channel;
    }

    @Override
    public void insertData(Channel bo) {
        // Writes through replaceData instead of passing a key selection to insertData as the other
        // DAOs here do.
        super.replaceData(bo);
    }

    /**
     * 根据关键字搜索频道
     */
    public List<Channel> getAllChannels(int type, String keyword) {
        // With an empty keyword this falls back to the plain type query, so an empty search lists
        // every channel of that type.
        if (StringUtil.isEmpty(keyword)) {
            return getAllChannels(type);
        }
        String sql = String.format(Locale.ENGLISH, " %s = ? and %s like ? order by %s ASC ", "type", "channelName", "sequence");
        MyLogger.hlog().i(sql);
        // The keyword is wrapped in % on both sides, so "news" becomes "%news%" and matches any
        // channelName containing it; % or _ inside the keyword also act as LIKE wildcards.
        String[] selectionArgs = {type + "", "%" + keyword + "%"};
        return super.getListData(sql, selectionArgs);
    }

}
