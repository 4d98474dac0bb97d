/*
 * Reads and writes appProductTypeLanguage, which stores per-language names and manual URLs for
 * product types. The two single-row lookups match on productNameId or productType together with
 * language and delFlag 0, through the base getData. The model-based manual lookup joins with the
 * deviceDesc table in raw SQL. It prefers a manual attached to the device's own product type and
 * otherwise uses the one attached to its parent type. Insert, getContentValues and getSingleData
 * keep the same column set, keyed by id.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppProductTypeLanguage;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;

import java.util.Locale;

/**
 * app产品类型多语言配置表
 */
public class AppProductTypeLanguageDao extends AbstractBaseDao<AppProductTypeLanguage> {

    public AppProductTypeLanguageDao() {
        tableName = "appProductTypeLanguage";
    }


    /**
     * 根据语言找有没有对应的名称
     *
     * @param nameId   产品名称Id
     * @param language 设置的语言。
     * @return 产品类型
     */
    public AppProductTypeLanguage getProductTypeLanguage(String nameId, String language) {
        // There is no ordering, so when several rows share productNameId and language, the base
        // getData decides which one is returned.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?", "productNameId", "language", "delFlag");
        String[] selectionArgs = {nameId, language, "0"};
        return super.getData(selection, selectionArgs);
    }

    /**
     * 根据语言找有没有对应的名称
     *
     * @param productType   产品类型
     * @param currentLocale 设置的语言。
     * @return 产品类型
     */
    public AppProductTypeLanguage getProductTypeLanguageByProductType(String productType, String currentLocale) {
        // Same lookup as above, keyed on the productType column instead of productNameId.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?",
                "productType", "language", "delFlag");
        String[] selectionArgs = {productType, currentLocale, "0"};
        return super.getData(selection, selectionArgs);
    }

    /**
     * 根据型号获取手册url，自身产品类型没有时用上级产品类型的
     */
    public String getProductTypeLanguageManualUrlByModel(String model, String language) {
        String manualUrl = null;
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                // The outer SELECT reads from a derived table of two scalar subqueries, so it
                // always yields exactly one row. selfManualUrl matches a language row whose
                // productType and preProductType both equal the device's. supperManualUrl matches
                // a language row whose productType equals the device's preProductType. LENGTH of
                // NULL is NULL, and the > 0 test then fails, so a NULL or empty self URL falls
                // through to the parent URL. For example, a self value of '' with a parent value
                // of 'p' gives 'p'.
                String sql = "select (case when LENGTH(selfManualUrl) > 0 then selfManualUrl else supperManualUrl end ) as manualUrl from ("
                        + "select (select manualUrl from appProductTypeLanguage as a left JOIN deviceDesc as d ON a.preProductType = d.preProductType and a.productType = d.productType where d.model = ? and d.delFlag = 0 and a.language = ? and a.delFlag = 0) as selfManualUrl,"
                        + "(select manualUrl from appProductTypeLanguage as a left JOIN deviceDesc as d ON a.productType = d.preProductType where d.model = ? and d.delFlag = 0 and a.language = ? and a.delFlag = 0) as supperManualUrl) as t";
                // The four arguments fill the placeholders in order: model and language for the
                // self subquery, then model and language for the parent subquery.
                String[] selectionArgs = {
                        model
                        , language
                        , model
                        , language
                };
                // This call uses the shared BaseDao.sDB handle directly instead of getDB().
                cursor = BaseDao.sDB.rawQuery(sql, selectionArgs);
                // Because the outer query returns one row, moveToFirst succeeds whenever the query
                // runs. The result is null when both subqueries find nothing.
                if (cursor.moveToFirst()) {
                    manualUrl = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception is both printed and logged, and the method returns null.
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return manualUrl;

    }

    @Override
    public void insertData(AppProductTypeLanguage data) {
        // Rows are identified by id for the base insertData.
        super.insertData(data, String.format(Locale.ENGLISH, "%s=? ", "id"), new String[]{data.getId()});
    }

    @Override
    public ContentValues getContentValues(AppProductTypeLanguage data) {
        // These keys must stay aligned with the column names read back in getSingleData below.
        ContentValues values = getAppBaseContentValues(data);
        values.put("id", data.getId());
        values.put("productNameId", data.getProductNameId());
        values.put("language", data.getLanguage());
        values.put("productName", data.getProductName());

        values.put("deviceType", data.getDeviceType());
        values.put("productType", data.getProductType());
        values.put("preProductType", data.getPreProductType());
        values.put("manualUrl", data.getManualUrl());

        values.put("level", data.getLevel());
        return values;
    }

    @Override
    public AppProductTypeLanguage getSingleData(Cursor cursor) {
        AppProductTypeLanguage data = new AppProductTypeLanguage();
        setAppCommonEnd(cursor, data);

        data.setId(cursor.getString(cursor.getColumnIndex("id")));
        data.setProductNameId(cursor.getString(cursor.getColumnIndex("productNameId")));
        data.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        data.setProductName(cursor.getString(cursor.getColumnIndex("productName")));

        data.setDeviceType(cursor.getString(cursor.getColumnIndex("deviceType")));
        data.setProductType(cursor.getString(cursor.getColumnIndex("productType")));
        data.setPreProductType(cursor.getString(cursor.getColumnIndex("preProductType")));

        data.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
        data.setManualUrl(cursor.getString(cursor.getColumnIndex("manualUrl")));
        return data;
    }
}
