/*
 * Stores channel rows per device in the customChannel table, mapping each CustomChannel to and
 * from ContentValues and cursors. A row counts as a public channel when stbChannelId is set, and
 * as a user-defined channel when customChannelId is set. The list and delete methods pick one kind
 * by testing that column for non-null, while deleteAll removes every row of the device whatever
 * its kind. Writes go through replaceData, and both lists come back sorted by channel, then by
 * sequence.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.CustomChannel;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomChannelDao extends AbstractBaseDao<CustomChannel> {

    private CustomChannelDao() {
        tableName = "customChannel";
    }

    private static final class LazyHolder {
        /**
         * Built the first time getInstance touches LazyHolder; JVM class initialization makes sure
         * only one instance is ever created.
         */
        private static final CustomChannelDao INSTANCE = new CustomChannelDao();
    }

    public static CustomChannelDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    public ContentValues getContentValues(CustomChannel customChannel) {
        // Base columns come from getBaseContentValues, and the six channel columns are added on
        // top of them.
        ContentValues values = getBaseContentValues(customChannel);
        values.put("customChannelId", customChannel.getCustomChannelId());
        values.put("deviceId", customChannel.getDeviceId());
        values.put("channelName", customChannel.getChannelName());
        values.put("channel", customChannel.getChannel());
        values.put("sequence", customChannel.getSequence());
        values.put("stbChannelId", customChannel.getStbChannelId());
        return values;
    }

    @Override
    public CustomChannel getSingleData(Cursor cursor) {
        // Only the six channel columns are read back, so fields written through
        // getBaseContentValues stay at their defaults on the returned object.
        CustomChannel customChannel = new CustomChannel();
        String customChannelId = cursor.getString(cursor.getColumnIndex("customChannelId"));
        String stbChannelId = cursor.getString(cursor.getColumnIndex("stbChannelId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String channelName = cursor.getString(cursor.getColumnIndex("channelName"));
        int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
        int channel = cursor.getInt(cursor.getColumnIndex("channel"));
        customChannel.setCustomChannelId(customChannelId);
        customChannel.setStbChannelId(stbChannelId);
        customChannel.setChannelName(channelName);
        customChannel.setChannel(channel);
        customChannel.setSequence(sequence);
        customChannel.setDeviceId(deviceId);
        return customChannel;
    }

    @Override
    public void insertData(CustomChannel customChannel) {
        // Every insert is routed to replaceData instead of a plain insert.
        super.replaceData(customChannel);
    }

    public void deleteAllPublicChannels(String deviceId) {
        // A row with both stbChannelId and customChannelId set matches here, and it also matches
        // in deleteAllCustomChannels.
        deleteData(String.format(Locale.ENGLISH, "%s = ? and %s is not null", "deviceId", "stbChannelId"), new String[]{deviceId});
    }

    public void deleteAllCustomChannels(String deviceId) {
        deleteData(String.format(Locale.ENGLISH, "%s = ? and %s is not null", "deviceId", "customChannelId"), new String[]{deviceId});
    }

    public void deleteAll(String deviceId) {
        deleteDataByColumn("deviceId", deviceId);
    }

    /**
     * 获取用户自定义频道列表（表中customChannelId不为null的）
     */
    public List<CustomChannel> getCustomChannelList(String deviceId) {
        List<CustomChannel> customChannelList = new ArrayList<>();
        // A null or empty deviceId returns an empty list without touching the database.
        if (StringUtil.isEmpty(deviceId)) {
            return customChannelList;
        }
        // The ORDER BY is carried inside the selection text, so rows sort by channel first and
        // sequence second; for example, channel 1 with sequence 5 comes before channel 2 with
        // sequence 0.
        String selection = String.format(Locale.ENGLISH, "%s = ? and %s is not null order by %s asc, %s asc", "deviceId", "customChannelId", "channel", "sequence");
        customChannelList = super.getListData(selection, new String[]{deviceId});
        return customChannelList;
    }

    public int getMaxSequence(String deviceId) {
        // The maximum sequence is taken over all rows of the device, public and user-defined
        // alike.
        String selection = String.format(Locale.ENGLISH, "%s = ? ", "deviceId");
        return super.getMaxFieldValue("sequence", selection, new String[]{deviceId});
    }

    /**
     * 获取公共频道列表(表中stbChannelId不为null)
     */
    public List<CustomChannel> getPublicChannelList(String deviceId) {
        List<CustomChannel> customChannelList = new ArrayList<>();
        if (StringUtil.isEmpty(deviceId)) {
            return customChannelList;
        }
        String selection = String.format(Locale.ENGLISH,
                "%s = ? and %s is not null order by %s asc, %s asc", "deviceId", "stbChannelId", "channel", "sequence");
        customChannelList = super.getListData(selection, new String[]{deviceId});
        return customChannelList;
    }

}
