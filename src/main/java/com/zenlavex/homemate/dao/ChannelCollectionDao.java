/*
 * Stores ChannelCollection records in the channelCollection table through AbstractBaseDao. Writes
 * go through getContentValues and through insertData, which uses channelCollectionId as the key.
 * Reads rebuild objects with getSingleData. The two helper methods delete by id or fetch one
 * collection entry for a given uid, device and channel.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.ChannelCollection;

import java.util.Locale;

public class ChannelCollectionDao extends AbstractBaseDao<ChannelCollection> {

    public ChannelCollectionDao (){
        // The inherited insert, delete and query calls all read this table name.
        this.tableName = "channelCollection";
    }
    public void delChannelCollection(String channelCollectionId){
        // Deletes every row whose channelCollectionId equals the argument; the id is bound through
        // the placeholder rather than written into the SQL text.
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "channelCollectionId");
        String[] whereArgs = new String[]{channelCollectionId};
        super.deleteData(whereClause, whereArgs);
    }
    public ChannelCollection selChannelCollection(String uid, String deviceId, int channelId){
        // All four conditions must hold, and delFlag must be 0, so rows with any other delFlag
        // value are never returned.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s=?", "uid", "deviceId", "channelId", "delFlag");
        // Ints are turned into strings for binding: channelId 12 becomes "12", and the delFlag
        // literal becomes "0".
        String[] selectionArgs = new String[]{uid, deviceId, channelId + "", 0 + ""};
        return super.getData(selection, selectionArgs);
    }

    @Override
    public ContentValues getContentValues(ChannelCollection bo) {
        // Base columns come first, then the collection fields; these keys must match the names
        // read in getSingleData.
        ContentValues values = getBaseContentValues(bo);
        values.put("channelCollectionId", bo.getChannelCollectionId());
        values.put("deviceId", bo.getDeviceId());
        values.put("channelId", bo.getChannelId());
        values.put("isHd", bo.getIsHd());
        values.put("countryId", bo.getCountryId());
        return values;
    }

    @Override
    public ChannelCollection getSingleData(Cursor cursor) {
        ChannelCollection channelCollection = new ChannelCollection();
        // Common columns are filled by setCommonEnd before the collection-specific fields.
        setCommonEnd(cursor, channelCollection);
        int index = cursor.getColumnIndex("channelCollectionId");
        String channelCollectionId = cursor.getString(index);
        index = cursor.getColumnIndex("deviceId");
        String deviceId = cursor.getString(index);
        index = cursor.getColumnIndex("channelId");
        int channelId = cursor.getInt(index);
        index = cursor.getColumnIndex("isHd");
        int isHd = cursor.getInt(index);
        index = cursor.getColumnIndex("countryId");
        String countryId = cursor.getString(index);
        channelCollection.setChannelCollectionId(channelCollectionId);
        channelCollection.setDeviceId(deviceId);
        channelCollection.setChannelId(channelId);
        channelCollection.setIsHd(isHd);
        channelCollection.setCountryId(countryId);
        return channelCollection;
    }

    @Override
    public void insertData(ChannelCollection bo) {
        // The selection on channelCollectionId tells the base insertData which record this object
        // is.
        String selection = String.format(Locale.ENGLISH, "%s=? ", "channelCollectionId");
        String[] selectionArgs = {bo.getChannelCollectionId()};
        super.insertData(bo, selection, selectionArgs);
    }
}
