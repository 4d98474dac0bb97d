/*
 * Stores and loads a per-user row of the secLeftCallCount table holding a leftCount.
 * getContentValues and getSingleData map the id, userId and leftCount columns, selSecLeftCallCount
 * fetches a user's undeleted row, and insertData passes the row's secLeftCallCountId to the base
 * insertData as its match key.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.SecLeftCallCount;

import java.util.Locale;

public class SecLeftCallCountDao extends AbstractBaseDao<SecLeftCallCount> {

    public SecLeftCallCountDao() {
        // Binds the inherited DAO operations to the secLeftCallCount table.
        this.tableName = "secLeftCallCount";
    }

    public SecLeftCallCount selSecLeftCallCount(String userId) {
        // Filters on delFlag 0, so rows marked deleted are never returned.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? ",
                "userId",
                "delFlag");
        String[] selectionArgs = new String[]{
                userId,
                "0"};
        return super.getData (selection, selectionArgs);

    }

    @Override
    public ContentValues getContentValues(SecLeftCallCount data) {
        ContentValues values = getBaseContentValues (data);
        values.put ("secLeftCallCountId", data.getSecLeftCallCountId ());
        values.put ("userId", data.getUserId ());
        values.put ("leftCount", data.getLeftCount ());
        return values;
    }

    @Override
    public SecLeftCallCount getSingleData(Cursor cursor) {
        SecLeftCallCount data = new SecLeftCallCount ();
        // Only this table's own three columns are read here; no base columns are filled.
        String secLeftCallCountId = cursor.getString (cursor.getColumnIndex
                ("secLeftCallCountId"));
        String userId = cursor.getString (cursor.getColumnIndex
                ("userId"));
        int leftCount = cursor.getInt (cursor.getColumnIndex ("leftCount"));

        data.setSecLeftCallCountId (secLeftCallCountId);
        data.setUserId (userId);
        data.setLeftCount (leftCount);
        return data;
    }

    @Override
    public void insertData(SecLeftCallCount data) {
        // The write is keyed on secLeftCallCountId, so the base class can match an existing row
        // that has the same id.
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "secLeftCallCountId");
        String[] whereArgs = new String[]{data.getSecLeftCallCountId()};
        super.insertData(data, whereClause, whereArgs);
    }
}
