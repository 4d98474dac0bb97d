/*
 * Reads and writes the frequentlyMode table: per-device preset modes keyed by frequentlyModeId,
 * each with a modeId, name, command, four integer values and a pic. getContentValues and
 * getSingleData map the same column set in both directions. Lookups go through the inherited
 * getData and getListData helpers. The constructor is public, so each caller can create its own
 * instance.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.List;
import java.util.Locale;

/**
 * 常用模式数据库操作类
 */

public class FrequentlyModeDao extends AbstractBaseDao<FrequentlyMode> {

    public FrequentlyModeDao() {
        // The inherited helpers act on the table named here.
        this.tableName = "frequentlyMode";
    }

    /**
     *  根据设备的ID删除常用模式
     */
    public void deleteFrequentlyMode(String deviceId) {
        // Removes every row of the device, whatever its delFlag.
        String where = String.format(Locale.ENGLISH,"%s=?", "deviceId");
        String[] bindArgs = new String[]{deviceId};
        super.deleteData(where, bindArgs);
    }

    /**
     * 返回常用模式
     *
     * @param deviceId 设备id
     * @param modeId   模式id
     */
    public FrequentlyMode getFrequentlyMode(String deviceId, int modeId) {
        MyLogger.hzqLog().d(String.format(Locale.ENGLISH, "deviceId：%s, modeId：%d", deviceId, modeId));
        String where = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?", "deviceId", "modeId", "delFlag");
        // modeId is bound as its decimal string, and only rows with delFlag 0 match.
        String[] bindArgs = new String[]{deviceId, modeId + "", "0"};
        return super.getData(where, bindArgs);
    }

    /**
     * 返回指定设备的常用模式，最多4个
     *
     * @param deviceId 设备id
     */
    public List<FrequentlyMode> getFrequentlyModes(String deviceId) {
        // The ORDER BY is appended to the where string, so rows sort ascending by modeId; this
        // query has no delFlag condition.
        String where = String.format(Locale.ENGLISH, "%s=? ORDER BY %s", "deviceId", "modeId");
        String[] bindArgs = new String[]{deviceId};

        List<FrequentlyMode> frequentlyModes = super.getListData(where,
                bindArgs);
        // Keeps the first four by modeId; six rows with modeIds 1 to 6 return modes 1 through 4.
        // subList gives a view over the fetched list, not a copy, and a null result passes through
        // unchanged.
        if (frequentlyModes != null && frequentlyModes.size() > 4) {
            frequentlyModes = frequentlyModes.subList(0, 4);
        }
        return frequentlyModes;
    }

    @Override
    public ContentValues getContentValues(FrequentlyMode frequentlyMode) {
        // Base columns come from getBaseContentValues; the mode-specific columns are added on top.
        ContentValues values = getBaseContentValues(frequentlyMode);
        values.put("frequentlyModeId", frequentlyMode.getFrequentlyModeId());
        values.put("modeId", frequentlyMode.getModeId());
        values.put("name", frequentlyMode.getName());
        values.put("deviceId", frequentlyMode.getDeviceId());
        values.put("command", frequentlyMode.getCommand());
        values.put("value1", frequentlyMode.getValue1());
        values.put("value2", frequentlyMode.getValue2());
        values.put("value3", frequentlyMode.getValue3());
        values.put("value4", frequentlyMode.getValue4());
        values.put("pic", frequentlyMode.getPic());
        return values;
    }

    @Override
    public FrequentlyMode getSingleData(Cursor cursor) {
        FrequentlyMode frequentlyMode = new FrequentlyMode();
        setCommonEnd(cursor, frequentlyMode);
        frequentlyMode.setFrequentlyModeId(cursor.getString(cursor.getColumnIndex("frequentlyModeId")));
        frequentlyMode.setModeId(cursor.getInt(cursor.getColumnIndex("modeId")));
        frequentlyMode.setName(cursor.getString(cursor.getColumnIndex("name")));
        frequentlyMode.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        frequentlyMode.setCommand(cursor.getString(cursor.getColumnIndex("command")));
        frequentlyMode.setValue1(cursor.getInt(cursor.getColumnIndex("value1")));
        frequentlyMode.setValue2(cursor.getInt(cursor.getColumnIndex("value2")));
        frequentlyMode.setValue3(cursor.getInt(cursor.getColumnIndex("value3")));
        frequentlyMode.setValue4(cursor.getInt(cursor.getColumnIndex("value4")));
        frequentlyMode.setPic(cursor.getInt(cursor.getColumnIndex("pic")));
        return frequentlyMode;
    }

    @Override
    public void insertData(FrequentlyMode frequentlyMode) {
        // Passes a frequentlyModeId match to the base insertData, so a row is identified by that
        // id rather than by deviceId and modeId.
        super.insertData(frequentlyMode, String.format(Locale.ENGLISH, "%s=? ", "frequentlyModeId"), new String[]{frequentlyMode.getFrequentlyModeId()});
    }

    /**
     * 通过常用模式id获取常用模式
     */
    public FrequentlyMode getFrequentlyMode(String frequentlyModeId){
        // Overload taking a String id: finds the live row by frequentlyModeId instead of by device
        // and mode.
        String where = String.format(Locale.ENGLISH, "%s=? and %s=?", "frequentlyModeId", "delFlag");
        String[] bindArgs = new String[]{frequentlyModeId, "0"};
        return super.getData(where, bindArgs);
    }
}
