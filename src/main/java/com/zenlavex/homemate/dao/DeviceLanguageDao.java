/*
 * Reads and writes per-language device text (product name, manufacturer, default name, setup
 * steps) in the deviceLanguage table, keyed by dataId and language. The main lookup tries the
 * requested language first and then the phone's default language from PhoneUtil. Unlike the other
 * DAOs it has a public constructor, so each caller makes its own instance. Its rows use the
 * app-level common columns (getAppBaseContentValues and setAppCommonEnd) instead of the regular
 * ones.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;

import com.zenlavex.homemate.bo.DeviceLanguage;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.Cursor;

import java.util.Locale;

public class DeviceLanguageDao extends AbstractBaseDao<DeviceLanguage> {

    public DeviceLanguageDao() {
        tableName = "deviceLanguage";
    }

    public DeviceLanguage selDeviceLanguage(String dataId, String language) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? ", "dataId", "language");
        return getData(whereClause, new String[]{dataId, language});
    }

    /**
     * 查询设备对应多语言的数据，如果找不到指定语言则使用系统默认语言获取
     *
     * @param dataId
     * @param language
     * @return
     */
    public DeviceLanguage selDeviceLanguageWithDefaultLanguage(String dataId, String language) {
        String defaultLanguage = PhoneUtil.getDefaultLanguage();
        // DBHelper.LOCK is held across both queries, so they do not interleave with other code
        // that synchronizes on the same lock.
        synchronized (DBHelper.LOCK) {
            DeviceLanguage deviceLanguage = null;
            Cursor cursor = null, cursor2 = null;
            try {
                // The first query uses the requested language and excludes deleted rows through
                // delFlag = 0.
                cursor = getDB().rawQuery("select * from " + tableName + " where dataId = ? and language = ? and delFlag = 0", new String[]{dataId, language});
                if (cursor.moveToFirst()) {
                    deviceLanguage = getSingleData(cursor);
                    // Returning inside try still runs the finally block, so the cursor is closed.
                    return deviceLanguage;
                } else {
                    // When the requested language already is the default, a miss ends with null
                    // and no second query. For example, "en" with default "en" returns null, while
                    // "fr" with default "en" queries again for "en".
                    if (StringUtil.isEqual(language, defaultLanguage)) return null;

                    cursor2 = getDB().rawQuery("select * from " + tableName + " where dataId = ? and language = ? and delFlag = 0", new String[]{dataId, defaultLanguage});
                    if (cursor2.moveToFirst()) {
                        deviceLanguage = getSingleData(cursor2);
                        return deviceLanguage;
                    }
                }
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                // Both cursors are passed here whether a row was found, null was returned early or
                // an exception was thrown. cursor2 is still null when the second query never ran.
                closeCursor(cursor);
                closeCursor(cursor2);
            }
            return null;
        }
    }

    @Override
    public ContentValues getContentValues(DeviceLanguage deviceLanguage) {
        ContentValues contentValues = getAppBaseContentValues(deviceLanguage);
        contentValues.put("deviceLanguageId", deviceLanguage.getDeviceLanguageId());
        contentValues.put("dataId", deviceLanguage.getDataId());
        contentValues.put("language", deviceLanguage.getLanguage());
        contentValues.put("productName", deviceLanguage.getProductName());
        contentValues.put("manufacturer", deviceLanguage.getManufacturer());
        contentValues.put("defaultName", deviceLanguage.getDefaultName());
        contentValues.put("stepInfo", deviceLanguage.getStepInfo());
        return contentValues;
    }

    @Override
    public DeviceLanguage getSingleData(android.database.Cursor cursor) {
        DeviceLanguage deviceDeviceLanguage = new DeviceLanguage();
        // Fills the app-level common fields, mirroring getAppBaseContentValues in
        // getContentValues.
        setAppCommonEnd(cursor, deviceDeviceLanguage);
        String deviceLanguageId = cursor.getString(cursor.getColumnIndex("deviceLanguageId"));
        String dataId = cursor.getString(cursor.getColumnIndex("dataId"));
        String language = cursor.getString(cursor.getColumnIndex("language"));
        String productName = cursor.getString(cursor.getColumnIndex("productName"));
        String manufacturer = cursor.getString(cursor.getColumnIndex("manufacturer"));
        String defaultName = cursor.getString(cursor.getColumnIndex("defaultName"));
        String stepInfo = cursor.getString(cursor.getColumnIndex("stepInfo"));
        deviceDeviceLanguage.setDeviceLanguageId(deviceLanguageId);
        deviceDeviceLanguage.setDataId(dataId);
        deviceDeviceLanguage.setLanguage(language);
        deviceDeviceLanguage.setProductName(productName);
        deviceDeviceLanguage.setManufacturer(manufacturer);
        deviceDeviceLanguage.setDefaultName(defaultName);
        deviceDeviceLanguage.setStepInfo(stepInfo);
        return deviceDeviceLanguage;
    }

    @Override
    public void insertData(DeviceLanguage deviceDeviceLanguage) {
        // Inserts always go through replaceData, so inserting and refreshing a language row share
        // one path.
        replaceData(deviceDeviceLanguage);

    }
}
