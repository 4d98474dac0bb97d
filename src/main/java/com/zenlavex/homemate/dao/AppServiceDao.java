/*
 * Reads and writes the appService table of app services, which are grouped by groupIndex and
 * ordered by sequence within a group. getServices and selGroupCount apply the same factory,
 * version and delFlag filter. The list and the group count therefore describe the same set of
 * rows. Insert and row mapping are keyed by id.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppService;

import java.util.List;
import java.util.Locale;

/**
 * 应用服务
 */
public class AppServiceDao extends AbstractBaseDao<AppService> {

    public AppServiceDao() {
        tableName = "appService";
    }

    /**
     * 获取服务。
     *
     * @param factoryId  厂商ID。
     * @param currentVer 当前版本。
     * @return 服务
     */
    public List<AppService> getServices(String factoryId, int currentVer) {
        // The order by sorts first by groupIndex and then by sequence. For example, rows (group 1,
        // seq 0), (group 0, seq 2) and (group 0, seq 1) come back as group 0 seq 1, group 0 seq 2,
        // group 1 seq 0.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s <= ? and %s=? order by %s",
                "factoryId", "verCode", "delFlag", "groupIndex" + ", " + "sequence");
        String[] selectionArgs = {factoryId, "" + currentVer, "0"};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 查询出服务共有多少组
     *
     * @param factoryId  厂商ID
     * @param currentVer 当前版本
     * @return 组数
     */
    public int selGroupCount(String factoryId, int currentVer) {
        // This selection is the same text as in getServices, so the group count is taken over
        // exactly the rows that getServices lists.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s <= ? and %s=? order by %s",
                "factoryId", "verCode", "delFlag", "groupIndex" + ", " + "sequence");
        String[] selectionArgs = {factoryId, "" + currentVer, "0"};
        // groupIndex is passed as the column whose distinct values getDistinctDataCount counts.
        // For example, filtered rows with groupIndex 0, 0 and 1 give 2.
        return getDistinctDataCount("groupIndex", selection, selectionArgs);
    }

    @Override
    public void insertData(AppService data) {
        String sql = String.format(Locale.ENGLISH, "%s=? ", "id");
        // The service id is handed to the base insertData as the row's identity.
        String[] selectionArgs = {data.getId()};
        super.insertData(data, sql, selectionArgs);
    }

    @Override
    public ContentValues getContentValues(AppService data) {
        // These keys must stay aligned with the column names that getSingleData reads back.
        ContentValues values = getAppBaseContentValues(data);
        values.put("id", data.getId());
        values.put("factoryId", data.getFactoryId());
        values.put("name", data.getName());
        values.put("groupId", data.getGroupId());
        values.put("groupIndex", data.getGroupIndex());
        values.put("sequence", data.getSequence());
        values.put("verCode", data.getVerCode());
        values.put("iconUrl", data.getIconUrl());
        values.put("viewId", data.getViewId());
        return values;
    }

    @Override
    public AppService getSingleData(Cursor cursor) {
        AppService data = new AppService();
        setAppCommonEnd(cursor, data);

        data.setId(cursor.getString(cursor.getColumnIndex("id")));
        data.setFactoryId(cursor.getString(cursor.getColumnIndex("factoryId")));
        data.setName(cursor.getString(cursor.getColumnIndex("name")));
        data.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));
        data.setGroupIndex(cursor.getInt(cursor.getColumnIndex("groupIndex")));
        data.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        data.setVerCode(cursor.getInt(cursor.getColumnIndex("verCode")));
        data.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
        data.setViewId(cursor.getString(cursor.getColumnIndex("viewId")));
        return data;
    }
}
