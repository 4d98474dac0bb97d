/*
 * Stores and reads per-device property values, such as a song position, keyed by device, property
 * and uid in the devicePropertyStatus table. Reads match on those keys plus a minimum updateTime,
 * and append "order by updateTime desc" so the newest matching row comes first. The batch update
 * and the song-progress update hold DBHelper.LOCK and run inside one transaction. Both pick an
 * update of the value column when a row exists and an insert when it does not. getContentValues
 * stamps the current time on the object being written, so every row written through it carries its
 * write time.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.device.DevicePropertyStatus;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.WifiUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicePropertyStatusDao extends AbstractBaseDao<DevicePropertyStatus> {

    /**
     * Eager singleton; the private constructor only sets the inherited tableName, so every
     * instance would address the same table.
     */
    private static DevicePropertyStatusDao ourInstance = new DevicePropertyStatusDao();

    private DevicePropertyStatusDao() {
        tableName = "devicePropertyStatus";
    }

    public static DevicePropertyStatusDao getInstance() {
        return ourInstance;
    }

    /**
     * A null or empty uid returns without touching the table; otherwise every row with that uid is
     * deleted, with the uid passed as a bound argument.
     */
    public void delDevicePropertyStatusByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String whereSql = String.format(Locale.ENGLISH, "%s = ? ",
                "uid");
        String[] whereArgs = new String[]{uid};
        String sql = super.getDeleteSql(whereSql);
        super.executeSql(sql, whereArgs);
    }

    /**
     * 获取设备的指定状态属性。
     *
     * @param updateTime 只查询修改时间不小于此值的属性
     */
    public DevicePropertyStatus getDevicePropertyStatusByDeviceId(String deviceId, String property, Long updateTime) {
        DevicePropertyStatus status = null;
        if (!TextUtils.isEmpty(deviceId)) {
            // The ORDER BY clause is carried inside the selection string, so the newest row by
            // updateTime is first among the matches passed to getData.
            String selection = String.format(Locale.ENGLISH, "%s= ? AND %s= ? and  %s >=?  order by %s desc",
                    "deviceId",
                    "property",
                    "updateTime",
                    "updateTime");
            // updateTime is turned into text by string concatenation, so a null Long is bound as
            // the text "null" rather than causing an exception here.
            String[] selectionArgs = new String[]{deviceId, property, updateTime + ""};
            status = getData(selection, selectionArgs);
        }
        return status;
    }


    /**
     * Same lookup as the deviceId variant, but matched on uid, so it can return a row for any
     * device under that uid that has the property.
     */
    public DevicePropertyStatus getDevicePropertyStatusByUid(String uid, String property, Long updateTime) {
        DevicePropertyStatus status = null;
        if (!TextUtils.isEmpty(uid)) {
            String selection = String.format(Locale.ENGLISH, "%s= ? And %s= ? and  %s >=? order by %s desc",
                    "uid",
                    "property",
                    "updateTime",
                    "updateTime");
            String[] selectionArgs = new String[]{uid, property, updateTime + ""};
            status = getData(selection, selectionArgs);
        }
        return status;
    }

    /**
     * 根据uid获取属性集合
     */
    public List<DevicePropertyStatus> getDevicePropertyStatusList(String uid, String deviceId, List<String> property, Long updateTime) {
        List<DevicePropertyStatus> devicePropertyStatusList = new ArrayList<>();
        if (!TextUtils.isEmpty(uid)) {
            String propertySql = DeviceUtil.getStringSql(property);
            // The property names are put into the SQL text via DeviceUtil.getStringSql rather than
            // bound, so only three placeholders remain.
            String selection = String.format(Locale.ENGLISH, "%s= ? and %s= ? and %s in (%s) and  %s >=? order by %s desc",
                    "uid",
                    "deviceId",
                    "property",
                    propertySql,
                    "updateTime",
                    "updateTime");
            // Argument order must follow the placeholders: uid, deviceId, then updateTime; the
            // in-list takes no arguments.
            String[] selectionArgs = new String[]{uid, deviceId, updateTime + ""};
            devicePropertyStatusList = getListData(selection, selectionArgs);
        }
        return devicePropertyStatusList;
    }


    /**
     * 按设备ID和属性更新状态值，不存在时插入。
     */
    public void updDevicePropertyStatusByDeviceId(List<DevicePropertyStatus> devicePropertyStatusList) {
        if (CollectionUtils.isNotEmpty(devicePropertyStatusList)) {
            String whereSql = String.format(Locale.ENGLISH, "%s= ? AND %s= ? ",
                    "deviceId", "property");
            // The lock and the single transaction keep the existence check and the write for each
            // item together, and group the whole batch into one commit.
            synchronized (DBHelper.LOCK) {
                beginTransaction();
                try {
                    for (DevicePropertyStatus status : devicePropertyStatusList) {
                        String[] whereArgs = new String[]{status.getDeviceId(), status.getProperty()};
                        ContentValues cv = new ContentValues();
                        // Only the value column is rewritten for an existing row; other columns,
                        // including updateTime, keep their stored values on this path.
                        cv.put("value", status.getValue());
                        if (isDataExist(whereSql, whereArgs)) {
                            super.updateColumn(cv, whereSql, whereArgs);
                        } else {
                            insertData(status);
                        }
                    }
                    // Reached only if every item was written without an exception; endTransaction
                    // in the finally block runs either way.
                    setTransactionSuccessful();
                } finally {
                    endTransaction();
                }
            }
        }
    }

    public void updSongProgress(String deviceId, long progress) {
        String selection = String.format(Locale.ENGLISH, "%s= ? AND %s= ? order by %s desc",
                "deviceId",
                "property",
                "updateTime");
        String whereSql = String.format(Locale.ENGLISH, "%s= ? AND %s= ?",
                "deviceId",
                "property");
        // The fixed property "music_current_song" selects the row holding the current song as JSON
        // text.
        String[] whereArgs = new String[]{deviceId, "music_current_song"};
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                DevicePropertyStatus status = getData(selection, whereArgs);
                if (status != null) {
                    try {
                        String value = status.getValue();
                        MyLogger.kLog().d("Parse value json data." + value);
                        ContentValues cv = new ContentValues();
                        // An empty stored value is written back as an empty string instead of
                        // being parsed.
                        if (TextUtils.isEmpty(value)) {
                            cv.put("value", "");
                        } else {
                            value = WifiUtil.removeDoubleQuotes(value);
                            JSONObject jsonObject = new JSONObject(value);
                            // Only "position" is replaced or added; for example a parsed object
                            // {"title":"a"} with progress 1500 becomes
                            // {"title":"a","position":1500}.
                            jsonObject.put("position", progress);
                            cv.put("value", jsonObject.toString());
                        }
                        if (isDataExist(selection, whereArgs)) {
                            super.updateColumn(cv, whereSql, whereArgs);
                        } else {
                            insertData(status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Also reached when no song row exists, in which case the transaction commits with
                // no writes.
                setTransactionSuccessful();
            } finally {
                endTransaction();
            }
        }
    }

    @Override
    public ContentValues getContentValues(DevicePropertyStatus data) {
        // Side effect: the caller's object gets its updateTime overwritten with the current time
        // in milliseconds before the values are built.
        data.setUpdateTime(System.currentTimeMillis());
        ContentValues cv = getBaseContentValues(data);
        cv.put("devicePropertyStatusId", data.getDevicePropertyStatusId());
        cv.put("property", data.getProperty());
        cv.put("value", data.getValue());
        cv.put("deviceId", data.getDeviceId());
        return cv;
    }

    @Override
    public DevicePropertyStatus getSingleData(Cursor cursor) {
        DevicePropertyStatus data = new DevicePropertyStatus();
        // Common base columns are filled first, then the four columns specific to this table.
        setCommonEnd(cursor, data);
        data.setDevicePropertyStatusId(getString(cursor, "devicePropertyStatusId"));
        data.setDeviceId(getString(cursor, "deviceId"));
        data.setProperty(getString(cursor, "property"));
        data.setValue(getString(cursor, "value"));
        return data;
    }

    @Override
    public void insertData(DevicePropertyStatus data) {
        // The deviceId-and-property pair given here is the same key that
        // updDevicePropertyStatusByDeviceId matches on.
        String where = String.format(Locale.ENGLISH, "%s=? and %s=?",
                "deviceId", "property");
        String[] whereArgs = new String[]{data.getDeviceId(), data.getProperty()};
        MyLogger.hlog().i("insertData:" + data);
        super.insertData(data, where, whereArgs);
    }
}
