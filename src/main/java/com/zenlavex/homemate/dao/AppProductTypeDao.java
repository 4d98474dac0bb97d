/*
 * Reads and writes the appProductType table, which holds, per factory and language, the product
 * types the app shows, with their icon, view, manual URLs and display order. Most lookups build a
 * parameterised selection and hand it to the base class's getListData or getData. Those selections
 * always require delFlag 0 and verCode no greater than a given version, and they end with an order
 * by on sequence. The manual-URL and QR-code lookups run raw SQL instead, under DBHelper.LOCK, and
 * take only the first row after sorting by updateTime descending. insertData, getContentValues and
 * getSingleData map one AppProductType to and from a row, so all three must use the same column
 * names.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.AppProductType;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.Cursor;

import java.util.List;
import java.util.Locale;

/**
 * app产品类型显示配置表
 */
public class AppProductTypeDao extends AbstractBaseDao<AppProductType> {

    /**
     * The table name is set here and is used by both the base class queries and the raw SQL below,
     * so every method targets appProductType.
     */
    public AppProductTypeDao() {
        tableName = "appProductType";
    }

    /**
     * 获取产品类型。
     *
     * @param factoryId  厂商ID。
     * @param language   语言。
     * @param currentVer 当前版本。
     * @param level      产品类型级别。
     * @return 产品类型
     */
    public List<AppProductType> getProductTypes(String factoryId, String language, int currentVer, int level) {
        // The verCode <= ? test keeps only rows whose verCode is at or below currentVer. For
        // example, with currentVer 30, a row tagged 31 is left out. The order by rides at the end
        // of the selection, so the list comes back sorted by sequence.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s <= ? and %s=? and %s=? order by %s",
                "factoryId", "language", "verCode", "level", "delFlag", "sequence");
        // The arguments must follow the placeholder order: factoryId, language, verCode, level,
        // delFlag. The delFlag argument is fixed at "0" so that rows flagged as deleted never
        // match.
        String[] selectionArgs = {factoryId, language, "" + currentVer, "" + level, "0"};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 获取产品类型。
     *
     * @param factoryId       厂商ID。
     * @param language        语言。
     * @param currentVer      当前版本。
     * @param level           产品类型级别。
     * @param productTypeName 小图标url。
     * @return 产品类型
     */
    public AppProductType getProductTypes(String factoryId, String language, int currentVer, int level, String productTypeName) {
        // The productTypeName argument is matched against the smallIconUrl column, as an exact
        // match.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s <= ? and %s=? and %s=? and %s=? order by %s",
                "factoryId", "language", "verCode", "level", "smallIconUrl", "delFlag", "sequence");
        String[] selectionArgs = {factoryId, language, "" + currentVer, "" + level, productTypeName, "0"};
        // getData returns one object rather than a list. When several rows match, the sequence
        // ordering decides which one is first.
        return super.getData(selection, selectionArgs);
    }

    /**
     * 获取产品的手册图片。
     *
     * @param productNameId 产品名称Id
     * @param language      语言
     * @return 手册图片url，没有时为空字符串
     */
    public String getProductManualUrl(String productNameId, String language) {
        String manualUrl = "";
        // If either argument is empty, no query runs and the empty string is returned, never null.
        if (!TextUtils.isEmpty(productNameId) && !TextUtils.isEmpty(language)) {
            // ORDER BY updateTime DESC puts the most recently updated row first, and only that
            // first row is read.
            String sql = String.format(Locale.ENGLISH, "SELECT %s FROM %s WHERE %s = ? AND %s = ? AND delFlag = 0 ORDER BY %s DESC",
                    "manualUrl", tableName, "productNameId", "language", "updateTime");
            String[] selectionArgs = {productNameId, language};

            Cursor cursor = null;
            // The raw query and the cursor read run while holding DBHelper.LOCK. The cursor is
            // closed before the lock is released.
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    if (cursorMoveToFirst(cursor)) {
                        manualUrl = getString(cursor, "manualUrl");
                    }
                } catch (Exception e) {
                    // Any query failure is logged and swallowed, so callers get the empty string
                    // rather than an exception.
                    MyLogger.kLog().e(e);
                } finally {
                    closeCursor(cursor);
                }
            }
        }
        return manualUrl;
    }


    /**
     * 根据viewUrl获取产品的手册图片，当前语种没有时查英文语种
     *
     * @param viewUrl 产品详情url
     * @return 手册图片url，没有时为空字符串
     */
    public String getProductManualUrlByViewUrl(Context context, String viewUrl) {
        String manualUrl = "";
        if (!TextUtils.isEmpty(viewUrl)) {
            String locale = PhoneUtil.getLocalLanguage(context);
            // LIKE is used with no added % wildcards, so viewUrl must match the whole column
            // value. Any % or _ inside viewUrl still act as wildcards.
            String sql = String.format(Locale.ENGLISH, "SELECT %s FROM %s WHERE %s LIKE ? AND %s = ? AND delFlag = 0 ORDER BY %s DESC",
                    "manualUrl", tableName, "viewUrl", "language", "updateTime");
            String[] selectionArgs = {viewUrl, PhoneUtil.getLocalLanguage(context)};

            Cursor cursor = null;
            Cursor enCursor = null;
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    if (cursorMoveToFirst(cursor)) {//当前语种的数据库表中有则找出高清图
                        manualUrl = getString(cursor, "manualUrl");
                    } else {
                        // The English retry happens only when the first query found nothing and
                        // the phone language is not "en". For example, a "de" device with no
                        // German row falls back to the "en" row, while an "en" device gets no
                        // second query.
                        if (!StringUtil.isEqual(locale, "en")) {//不是英文
                            String[] enArgs = {viewUrl, "en"};
                            // The same SQL text is reused with different arguments. Its result
                            // goes into a second cursor so that both cursors can be closed in
                            // finally.
                            enCursor = getDB().rawQuery(sql, enArgs);
                            if (cursorMoveToFirst(enCursor)) {//当前语种没有就转英文语种
                                manualUrl = getString(enCursor, "manualUrl");
                            }
                        }
                    }
                } catch (Exception e) {
                    MyLogger.kLog().e(e);
                } finally {
                    closeCursor(cursor);
                    closeCursor(enCursor);
                }
            }
        }
        return manualUrl;
    }


    /**
     * 从appProductType表中获取appProductType
     *
     * @param factoryId                    厂商ID
     * @param currentVer                   当前版本
     * @param level                        产品类型级别
     * @param productTypeLanguagePreDevice 上级产品类型
     * @return 产品类型列表
     */
    public List<AppProductType> getProductTypesWithPre(String factoryId, String language, String productTypeLanguagePreDevice, int currentVer, int level) {
        // Same filter as the level-based list query, with an added exact match on
        // preProductTypeId. This restricts the result to children of one parent type.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s <= ? and %s=? and %s=? order by %s",
                "factoryId", "language", "preProductTypeId", "verCode", "level", "delFlag", "sequence");
        String[] selectionArgs = {factoryId, language, productTypeLanguagePreDevice, "" + currentVer, "" + level, "0"};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 从appProductType表中获取appProductType
     *
     * @param factoryId       厂商ID
     * @param currentVer      当前版本
     * @param level           产品类型级别
     * @param customDeviceUrl 自定义设备的图片url
     * @return 产品类型
     */
    public AppProductType getProductTypesWithScheme(String factoryId, String language, String customDeviceUrl, int currentVer, int level) {
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s like ? and %s <= ? and %s=? and %s=? order by %s",
                "factoryId", "language", "viewUrl", "verCode", "level", "delFlag", "sequence");
        // customDeviceUrl is wrapped in % signs, so any viewUrl that contains it as a substring
        // matches.
        String[] selectionArgs = {factoryId, language, "%" + customDeviceUrl + "%", "" + currentVer, "" + level, "0"};
        return super.getData(selection, selectionArgs);
    }

    /**
     * 从appProductType表中获取appProductType，当前语言没有时用默认语言
     *
     * @param viewUrl 产品详情url
     * @param level   产品类型级别
     * @return 产品类型
     */
    public AppProductType getProductTypesWithScheme(Context context, String viewUrl, int level) {
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s like ? and %s <= ? and %s=? and %s=? order by %s",
                "factoryId", "language", "viewUrl", "verCode", "level", "delFlag", "sequence");
        // factoryId is fixed to Constant.SOURCE, and the version limit is the installed app's
        // version code rather than a caller-supplied value.
        String[] selectionArgs = {Constant.SOURCE, PhoneUtil.getLocalLanguage(context), "%" + viewUrl + "%", "" + AppTool.getAppVersionCode(context), "" + level, "0"};
        AppProductType appProductType = super.getData(selection, selectionArgs);
        // On a miss with the phone language, the same query is retried with the app's default
        // language. If the two languages are equal, it simply runs twice.
        if (appProductType == null) {
            String[] selectionArgs2 = {Constant.SOURCE, PhoneUtil.getAppSettingDefaultLanguage(), "%" + viewUrl + "%", "" + AppTool.getAppVersionCode(context), "" + level, "0"};
            appProductType = super.getData(selection, selectionArgs2);
        }
        return appProductType;
    }

    /**
     * 从appProductType表中获取appProductType
     *
     * @param smallIconUrl 自定义设备的图片url
     * @param level        产品类型级别
     * @return 产品类型
     */
    public AppProductType getProductTypesWithIconUrl(Context context, String smallIconUrl, int level) {
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s like ? and %s <= ? and %s=? and %s=? order by %s",
                "factoryId", "language", "smallIconUrl", "verCode", "level", "delFlag", "sequence");
        // Same pattern as the viewUrl lookup above, but the substring match is on smallIconUrl.
        String[] selectionArgs = {Constant.SOURCE, PhoneUtil.getLocalLanguage(context), "%" + smallIconUrl + "%", "" + AppTool.getAppVersionCode(context), "" + level, "0"};
        AppProductType appProductType = super.getData(selection, selectionArgs);
        // Falls back to the default app language when the phone language finds no row. It returns
        // null only if both attempts miss.
        if (appProductType == null) {
            String[] selectionArgs2 = {Constant.SOURCE, PhoneUtil.getAppSettingDefaultLanguage(), "%" + smallIconUrl + "%", "" + AppTool.getAppVersionCode(context), "" + level, "0"};
            appProductType = super.getData(selection, selectionArgs2);
        }
        return appProductType;
    }

    /**
     * 自定义产品
     *
     * @param factoryId         厂商ID。
     * @param language          语言。
     * @param currentVer        当前版本。
     * @param customProductType 自定义设备：customName不为null
     * @return 产品类型
     */
    public AppProductType getProductTypes(String factoryId, String language, String customProductType, int currentVer) {
        // Unlike the other single-row lookups, this one has no level filter and matches customName
        // exactly.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s <= ? and %s=? order by %s",
                "factoryId", "language", "customName", "verCode", "delFlag", "sequence");
        String[] selectionArgs = {factoryId, language, customProductType, "" + currentVer, "0"};
        return super.getData(selection, selectionArgs);
    }

    /**
     * 根据二维码的连接查找对应的viewUrl
     *
     * @param customDeviceUrl 二维码的连接
     * @return viewUrl，没有时为null
     */
    public String getViewUrlByQrCodeType(String customDeviceUrl) {
        // This method returns null on a miss or empty input, whereas the manual-URL methods return
        // the empty string.
        String viewUrl = null;
        if (!TextUtils.isEmpty(customDeviceUrl)) {
            // There is no language or factory filter, so a match in any language is accepted, and
            // the newest updateTime wins.
            String sql = String.format(Locale.ENGLISH, "SELECT %s FROM %s WHERE %s LIKE ? AND delFlag = 0 ORDER BY %s DESC",
                    "viewUrl", tableName, "viewUrl", "updateTime");
            String[] selectionArgs = {customDeviceUrl};
            android.database.Cursor cursor = null;
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = query(sql, selectionArgs);
                    if (cursorMoveToFirst(cursor)) {
                        viewUrl = getString(cursor, "viewUrl");
                    }
                } catch (Exception e) {
                    // Failures are printed, not logged, and viewUrl stays null.
                    e.printStackTrace();
                } finally {
                    closeCursor(cursor);
                }
            }

        }
        return viewUrl;
    }

    @Override
    public void insertData(AppProductType data) {
        // The selection hands productTypeId to the base insertData as the row's identity.
        String sql = String.format(Locale.ENGLISH, "%s=? ", "productTypeId");
        String[] selectionArgs = {data.getProductTypeId()};
        super.insertData(data, sql, selectionArgs);
    }

    @Override
    public ContentValues getContentValues(AppProductType data) {
        // Starts from the base content values, then adds this table's columns. Each key must match
        // what getSingleData reads back.
        ContentValues values = getAppBaseContentValues(data);
        values.put("factoryId", data.getFactoryId());
        values.put("productTypeId", data.getProductTypeId());
        values.put("verCode", data.getVerCode());

        values.put("language", data.getLanguage());
        values.put("preProductTypeId", data.getPreProductTypeId());
        values.put("productNameId", data.getProductNameId());
        values.put("smallIconUrl", data.getSmallIconUrl());
        values.put("detailIconUrl", data.getDetailIconUrl());
        values.put("sequence", data.getSequence());
        values.put("viewUrl", data.getViewUrl());
        values.put("level", data.getLevel());
        values.put("customName", data.getCustomName());
        values.put("manualUrl", data.getManualUrl());
        return values;
    }

    @Override
    public AppProductType getSingleData(android.database.Cursor cursor) {
        AppProductType data = new AppProductType();
        setAppCommonEnd(cursor, data);

        data.setFactoryId(cursor.getString(cursor.getColumnIndex("factoryId")));
        data.setProductTypeId(cursor.getString(cursor.getColumnIndex("productTypeId")));
        data.setPreProductTypeId(cursor.getString(cursor.getColumnIndex("preProductTypeId")));
        data.setVerCode(cursor.getInt(cursor.getColumnIndex("verCode")));
        data.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        data.setProductNameId(cursor.getString(cursor.getColumnIndex("productNameId")));
        data.setSmallIconUrl(cursor.getString(cursor.getColumnIndex("smallIconUrl")));
        data.setDetailIconUrl(cursor.getString(cursor.getColumnIndex("detailIconUrl")));
        data.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        data.setViewUrl(cursor.getString(cursor.getColumnIndex("viewUrl")));
        data.setCustomName(cursor.getString(cursor.getColumnIndex("customName")));
        data.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
        // manualUrl is read through the base getString helper, while the other columns use
        // cursor.getString with getColumnIndex.
        data.setManualUrl(getString(cursor, "manualUrl"));
        return data;
    }

}
