/*
 * Reads and writes appServiceLanguage, which holds per-language display names for app services.
 * Rows are looked up by serviceId and language among rows with delFlag 0, and are inserted keyed
 * by id. The column mapping in getContentValues and getSingleData is symmetric.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppServiceLanguage;

import java.util.Locale;

/**
 * app服务多语言配置表
 */
public class AppServiceLanguageDao extends AbstractBaseDao<AppServiceLanguage> {
    public AppServiceLanguageDao() {
        tableName = "appServiceLanguage";
    }

    /**
     * 获取服务。
     *
     * @param serviceId     服务ID。
     * @param currentLocale 设置的语言。
     * @return 服务
     */
    public AppServiceLanguage getServiceLanguage(String serviceId, String currentLocale) {
        // There is no ordering, so when several live rows share serviceId and language, the base
        // getData decides which one is returned.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?"
        , "serviceId", "language", "delFlag");
        String[] selectionArgs = {serviceId, currentLocale, "0"};
        return super.getData(selection, selectionArgs);
    }

    @Override
    public void insertData(AppServiceLanguage data) {
        // Rows are identified by id for the base insertData.
        super.insertData(data, String.format(Locale.ENGLISH, "%s=? ", "id"), new String[]{data.getId()});
    }

    @Override
    public ContentValues getContentValues(AppServiceLanguage data) {
        // The keys id, serviceId, language and name must match the columns read back in
        // getSingleData.
        ContentValues values = getAppBaseContentValues(data);
        values.put("id", data.getId());
        values.put("serviceId", data.getServiceId());
        values.put("language", data.getLanguage());
        values.put("name", data.getName());
        return values;
    }

    @Override
    public AppServiceLanguage getSingleData(Cursor cursor) {
        AppServiceLanguage data = new AppServiceLanguage();
        setAppCommonEnd(cursor, data);

        data.setId(cursor.getString(cursor.getColumnIndex("id")));
        data.setServiceId(cursor.getString(cursor.getColumnIndex("serviceId")));
        data.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        data.setName(cursor.getString(cursor.getColumnIndex("name")));
        return data;
    }
}
