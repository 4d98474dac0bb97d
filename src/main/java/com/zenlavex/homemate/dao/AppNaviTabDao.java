/*
 * Maps AppNaviTab objects to and from rows of the appNaviTab table and looks up the tabs for a
 * source up to a version code. The columns written in getContentValues and read in getSingleData
 * must match pairwise, since writes go through the base DAO.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppNaviTab;

import java.util.List;

/**
 * 应用导航页表
 */
public class AppNaviTabDao extends AbstractBaseDao<AppNaviTab> {

    public AppNaviTabDao() {
        tableName = "appNaviTab";
    }

    /**
     * 这个来源、这个版本可用的导航页，按顺序
     */
    public List<AppNaviTab> getNaviTabs(String source, int versionCode) {
        // verCode<=? keeps tabs whose verCode is at most versionCode: with versionCode 30, a tab
        // with verCode 25 is included and one with 31 is not. The order by is appended to the
        // where clause.
        return getListData("source=? and verCode<=? order by sequence", new String[]{source, String.valueOf(versionCode)});
    }

    @Override
    public ContentValues getContentValues(AppNaviTab data) {
        ContentValues values = getAppBaseContentValues(data);
        values.put("appNaviTabId", data.getAppNaviTabId());
        values.put("source", data.getSource());
        values.put("verCode", data.getVerCode());
        values.put("sequence", data.getSequence());
        values.put("viewId", data.getViewId());
        return values;
    }

    @Override
    public AppNaviTab getSingleData(Cursor cursor) {
        AppNaviTab data = new AppNaviTab();
        // setAppCommonEnd reads the shared app-level columns that getAppBaseContentValues writes.
        setAppCommonEnd(cursor, data);
        data.setAppNaviTabId(getString(cursor, "appNaviTabId"));
        data.setSource(getString(cursor, "source"));
        data.setVerCode(getInt(cursor, "verCode"));
        data.setSequence(getInt(cursor, "sequence"));
        data.setViewId(getString(cursor, "viewId"));
        return data;
    }
}
