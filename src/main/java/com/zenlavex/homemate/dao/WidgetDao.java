/*
 * Stores the home-screen widget entries of each user in the widget table. Device and scene lists
 * become WidgetItem rows marked with typle "device" or "scene". The same typle value, together
 * with userName, is later used to read the rows back. Names and icons are changed in place with
 * single-column updates, and rows are removed by widgetId or by typle.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.bo.WidgetItem;

import java.util.List;
import java.util.Locale;

public class WidgetDao extends AbstractBaseDao<WidgetItem> {
    public WidgetDao() {
        tableName = "widget";
    }


    /**
     * The rowid argument is matched against the widgetId column.
     */
    public void deleteDataByRowId(String rowid) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "widgetId");
        String[] whereArgs = {rowid};
        deleteData(whereClause, whereArgs);
    }

    /**
     * Removes every widget of that typle for all users, for example "scene".
     */
    public void deleteDataByType(String tyle) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "typle");
        String[] whereArgs = {tyle};
        deleteData(whereClause, whereArgs);
    }




    /**
     * A null list does nothing. Each device becomes one row of typle "device" with its uid,
     * deviceId, roomId, type and name. tableId is not set on these rows.
     */
    public void insertDevice(String userName, List<Device> deviceList) {
        if (deviceList != null) {
            for (Device device : deviceList) {
                WidgetItem widgetItem = new WidgetItem();
                widgetItem.setUserName(userName);
                widgetItem.setTyple("device");
                widgetItem.setDeviceType(device.getDeviceType());
                widgetItem.setUid(device.getUid());
                widgetItem.setWidgetName(device.getDeviceName());
                widgetItem.setDeviceId(device.getDeviceId());
                widgetItem.setRoomId(device.getRoomId());
                this.insertData(widgetItem);
            }
        }
    }


    /**
     * Each scene becomes a row of typle "scene". sceneId is stored in tableId, and the scene pic
     * is stored in srcId, which getContentValues writes to the iconId column.
     */
    public void insertScene(String userName, List<Scene> sceneList) {
        if (sceneList != null) {
            for (Scene scene : sceneList) {
                WidgetItem widgetItem = new WidgetItem();
                widgetItem.setUserName(userName);
                widgetItem.setWidgetName(scene.getSceneName());
                widgetItem.setTyple("scene");
                widgetItem.setUid(scene.getUid());
                widgetItem.setSceneNo(scene.getSceneNo());
                widgetItem.setTableId(scene.getSceneId());
                widgetItem.setSrcId(scene.getPic());
                this.insertData(widgetItem);
            }
        }
    }


    /**
     * typle should be one of the values the insert methods write, "device" or "scene", for rows to
     * match.
     */
    public List<WidgetItem> selItemByUserNameAndTyple(String userName, String typle) {
        String whereClause = String.format(Locale.ENGLISH, " %s = ? and %s = ? ", "userName",
                "typle");
        String[] args = {userName, typle};
        List<WidgetItem> widgetItemList = getListData(whereClause, args);
        return widgetItemList;
    }

    /**
     * Matches on tableId, which only insertScene fills, so in practice this looks up scene widgets
     * by sceneId.
     */
    public WidgetItem selWidgetByUserNameAndId(String userName, String id) {
        String whereClause = String.format(Locale.ENGLISH, " %s = ? and %s = ? ", "userName",
                "tableId");
        String[] args = {userName, id};
        WidgetItem widgetItem = getData(whereClause, args);
        return widgetItem;
    }


    public void updateIconByRowId(String iconId, String rowId) {
        ContentValues cv = new ContentValues();
        cv.put("iconId", iconId);
        String whereClause = "widgetId=? ";
        String[] whereArgs = {rowId};
        super.updateColumn(cv, whereClause, whereArgs);
    }

    /**
     * The update matches on deviceId only, so the new name reaches every user's widget for that
     * device.
     */
    public void updateName(String deviceId, String widgetName) {
        ContentValues cv = new ContentValues();
        cv.put("widgetName", widgetName);
        String whereClause = "deviceId=? ";
        String[] whereArgs = {deviceId};
        super.updateColumn(cv, whereClause, whereArgs);
    }


    /**
     * The update matches on sceneNo only, across all users.
     */
    public void updateSceneName(String sceneNo, String widgetName) {
        ContentValues cv = new ContentValues();
        cv.put("widgetName", widgetName);
        String whereClause = "sceneNo=? ";
        String[] whereArgs = {sceneNo};
        super.updateColumn(cv, whereClause, whereArgs);
    }


    @Override
    public ContentValues getContentValues(WidgetItem widgetItem) {
        ContentValues cv = getBaseContentValues(widgetItem);
        cv.put("sceneNo", widgetItem.getSceneNo());
        cv.put("widgetName", widgetItem.getWidgetName());
        cv.put("tableName", widgetItem.getTableName());
        cv.put("tableId", widgetItem.getTableId());
        cv.put("deviceId", widgetItem.getDeviceId());
        cv.put("typle", widgetItem.getTyple());
        cv.put("deviceType", widgetItem.getDeviceType());
        cv.put("uid", widgetItem.getUid());
        cv.put("position", widgetItem.getIndex());
        cv.put("iconId", widgetItem.getSrcId());
        cv.put("status", widgetItem.getStatus());
        cv.put("roomId", widgetItem.getRoomId());
        return cv;
    }

    @Override
    public WidgetItem getSingleData(Cursor cursor) {
        WidgetItem widgetItem = new WidgetItem();
        String widgetId = cursor.getString(cursor.getColumnIndex("widgetId"));
        String sceneNo = cursor.getString(cursor.getColumnIndex("sceneNo"));
        String widgetName = cursor.getString(cursor.getColumnIndex("widgetName"));
        String tableName = cursor.getString(cursor.getColumnIndex("tableName"));
        int tableId = cursor.getInt(cursor.getColumnIndex("tableId"));
        String tyle = cursor.getString(cursor.getColumnIndex("typle"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        String index = cursor.getString(cursor.getColumnIndex("position"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        // The icon is read back as an int into srcId, the field that insertScene filled from the
        // scene pic.
        int iconId = cursor.getInt(cursor.getColumnIndex("iconId"));
        String status = cursor.getString(cursor.getColumnIndex("status"));
        String roomId = cursor.getString(cursor.getColumnIndex("roomId"));
        widgetItem.setWidgetId(widgetId);
        widgetItem.setSceneNo(sceneNo);
        widgetItem.setWidgetName(widgetName);
        widgetItem.setTableName(tableName);
        widgetItem.setTableId(tableId);
        widgetItem.setTyple(tyle);
        widgetItem.setDeviceType(deviceType);
        widgetItem.setIndex(index);
        widgetItem.setUid(uid);
        widgetItem.setDeviceId(deviceId);
        widgetItem.setSrcId(iconId);
        widgetItem.setStatus(status);
        widgetItem.setRoomId(roomId);
        return widgetItem;
    }


    @Override
    public void insertData(WidgetItem widgetItem) {
        // Calls the database insert directly with no lookup clause, unlike the other DAOs, so each
        // call asks for a new row.
        getDB().insert(tableName, null, getContentValues(widgetItem));
    }
}
