/*
 * Stores per-device themes in the "theme" table and reads them back. Rows are selected by device,
 * by device and name type, or by theme id, and a single-theme lookup takes the lowest sequence
 * first. Inserts use themeId as the match key, and getContentValues and getSingleData map the same
 * columns in both directions.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Theme;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;
import java.util.Locale;

/**
 * @Description: 主题色数据库的操作
 */
public class ThemeDao extends AbstractBaseDao<Theme> {
    private static ThemeDao ourInstance = new ThemeDao();

    /**
     * The constructor is public, so instances other than the getInstance one can be created, and
     * all of them use the "theme" table.
     */
    public ThemeDao() {
        this.tableName = "theme";
    }

    public static ThemeDao getInstance() {
        return ourInstance;
    }

    /**
     * An empty deviceId does nothing. Otherwise every theme of that device is deleted.
     */
    public void delTheme(String deviceId) {
        if (StringUtil.isEmpty(deviceId)) {
            return;
        }
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "deviceId");
        deleteData(whereClause, new String[]{deviceId});
    }

    /**
     * When several rows share a device and nameType, the one with the lowest sequence is returned.
     */
    public Theme getTheme(String deviceId, int nameType) {
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? order by %s asc", "deviceId", "nameType", "sequence");
        String[] selectionArgs = new String[]{deviceId, "" + nameType};
        return super.getData(selection, selectionArgs);
    }

    /**
     * Ordered by nameType only, so rows that share a nameType have no defined order among
     * themselves.
     */
    public List<Theme> getThemeList(String deviceId) {
        String selection = String.format(Locale.ENGLISH, "%s=? order by %s asc", "deviceId", "nameType");
        String[] selectionArgs = new String[]{deviceId};
        return super.getListData(selection, selectionArgs);
    }

    @Override
    public ContentValues getContentValues(Theme theme) {
        ContentValues values = getAppBaseContentValues(theme);

        values.put("themeId", theme.getThemeId());
        values.put("deviceId", theme.getDeviceId());
        values.put("nameType", theme.getNameType());
        values.put("color", theme.getColor());
        values.put("themeType", theme.getThemeType());
        values.put("speed", theme.getSpeed());
        values.put("angle", theme.getAngle());
        values.put("variation", theme.getVariation());
        values.put("sequence", theme.getSequence());
        return values;
    }

    @Override
    public Theme getSingleData(Cursor cursor) {
        Theme theme = new Theme();
        // setAppCommonEnd fills the shared base columns first, matching getAppBaseContentValues in
        // getContentValues.
        setAppCommonEnd(cursor, theme);
        String themeId = cursor.getString(cursor.getColumnIndex("themeId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        int nameType = cursor.getInt(cursor.getColumnIndex("nameType"));
        String color = cursor.getString(cursor.getColumnIndex("color"));
        int themeType = cursor.getInt(cursor.getColumnIndex("themeType"));
        int speed = cursor.getInt(cursor.getColumnIndex("speed"));
        int angle = cursor.getInt(cursor.getColumnIndex("angle"));
        int variation = cursor.getInt(cursor.getColumnIndex("variation"));
        int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
        theme.setThemeId(themeId);
        theme.setDeviceId(deviceId);
        theme.setNameType(nameType);
        theme.setColor(color);
        theme.setThemeType(themeType);
        theme.setSpeed(speed);
        theme.setAngle(angle);
        theme.setVariation(variation);
        theme.setSequence(sequence);
        return theme;
    }

    @Override
    public void insertData(Theme object) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "themeId");
        super.insertData(object, whereClause, new String[]{object.getThemeId()});
    }

    public Theme getTheme(String themeId) {
        String selection = String.format(Locale.ENGLISH, "%s=? order by %s asc", "themeId", "sequence");
        String[] selectionArgs = new String[]{themeId};
        return super.getData(selection, selectionArgs);
    }
}
