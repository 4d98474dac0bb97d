/*
 * Maps SceneBind objects to rows of sceneBind and writes a list of them in one transaction. Each
 * row carries a scene number, a device id, a tag and a tag id, and getContentValues and
 * getSingleData must list the same columns.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.SceneBind;

import java.util.List;

/**
 * 情景绑定表
 */
public class SceneBindDao extends AbstractBaseDao<SceneBind> {

    public SceneBindDao() {
        tableName = "sceneBind";
    }

    public void setSceneBinds(List<SceneBind> sceneBinds) {
        // No delete columns are given, so each item is only replaced and rows missing from the
        // list stay in the table; a null or empty list writes nothing, and the count returned is
        // dropped.
        updateListData(sceneBinds);
    }

    @Override
    public ContentValues getContentValues(SceneBind data) {
        ContentValues values = getBaseContentValues(data);
        values.put("sceneBindId", data.getSceneBindId());
        values.put("sceneNo", data.getSceneNo());
        values.put("deviceId", data.getDeviceId());
        values.put("sceneBindTag", data.getSceneBindTag());
        values.put("sceneBindTagId", data.getSceneBindTagId());
        return values;
    }

    @Override
    public SceneBind getSingleData(Cursor cursor) {
        SceneBind data = new SceneBind();
        setCommonEnd(cursor, data);
        data.setSceneBindId(getString(cursor, "sceneBindId"));
        data.setSceneNo(getString(cursor, "sceneNo"));
        data.setDeviceId(getString(cursor, "deviceId"));
        data.setSceneBindTag(getInt(cursor, "sceneBindTag"));
        data.setSceneBindTagId(getString(cursor, "sceneBindTagId"));
        return data;
    }
}
