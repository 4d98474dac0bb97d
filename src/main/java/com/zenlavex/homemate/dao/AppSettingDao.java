/*
 * Maps AppSetting objects to and from rows of the appSetting table, looks up one setting by source
 * and platform, and reports the newest updateTime. The columns written in getContentValues and
 * read in getSingleData must match pairwise.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppSetting;

/**
 * 应用配置表
 */
public class AppSettingDao extends AbstractBaseDao<AppSetting> {

    public AppSettingDao() {
        tableName = "appSetting";
    }

    public AppSetting getAppSettingInfo(String source, String platform) {
        // Returns the first matching row, or null when there is none.
        return getData("source=? and platform=?", new String[]{source, platform});
    }

    /**
     * 最近一次更新的时间，没有数据时为空
     */
    public String getLastUpdateTime() {
        // max(updateTime) is passed as the column, and 1=1 makes the where clause match every row.
        // Over an empty table, max yields one NULL row; getArraySingleData returns that as null,
        // and it becomes the empty string here.
        String time = getArraySingleData("max(updateTime)", "1=1", null, true);
        return time == null ? "" : time;
    }

    @Override
    public ContentValues getContentValues(AppSetting data) {
        ContentValues values = getAppBaseContentValues(data);
        values.put("appSettingId", data.getAppSettingId());
        values.put("source", data.getSource());
        values.put("platform", data.getPlatform());
        values.put("keyParam", data.getKeyParam());
        return values;
    }

    @Override
    public AppSetting getSingleData(Cursor cursor) {
        AppSetting data = new AppSetting();
        setAppCommonEnd(cursor, data);
        data.setAppSettingId(getString(cursor, "appSettingId"));
        data.setSource(getString(cursor, "source"));
        data.setPlatform(getString(cursor, "platform"));
        data.setKeyParam(getString(cursor, "keyParam"));
        return data;
    }
}
