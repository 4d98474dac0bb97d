/*
 * Stores device countdowns in the countdown table through AbstractBaseDao. A countdown is
 * identified by countdownId, optionally together with uid, and a device's countdowns can be listed
 * per uid in creation order, optionally filtered by isPause. getContentValues and getSingleData
 * must agree on column names, including the command column that holds the object's order field.
 * New rows go through insertData, which uses countdownId as the key, while updCountdown uses
 * replaceData.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Countdown;

import java.util.List;
import java.util.Locale;

public class CountdownDao extends AbstractBaseDao<Countdown> {

    public CountdownDao() {
        this.tableName = "countdown";
    }

    public void delCountdown(String uid, String countdownId) {
        // Deletes only when both uid and countdownId match, so a row with the same countdownId
        // under another uid is kept.
        String whereClause = String.format(Locale.ENGLISH, "%s= ? and %s=? ",
                "uid", "countdownId");
        String[] whereArgs = new String[]{uid, countdownId};
        super.deleteData(whereClause, whereArgs);
    }


    public Countdown selCountdown(String uid, String countdownId) {
        // Both uid and countdownId must match; the single-argument overload further down matches
        // on countdownId alone.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? ", "uid", "countdownId");
        String[] selectionArgs = new String[]{uid, countdownId};
        return super.getData(selection, selectionArgs);
    }

    public List<Countdown> selCountdownsByDevice(String uid, String deviceId) {
        // The order by clause inside the selection returns the device's countdowns oldest
        // createTime first.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=?  order by createTime asc", "uid", "deviceId");
        String[] selectionArgs = new String[]{uid, deviceId};
        return super.getListData(selection, selectionArgs);
    }

    public void updCountdown(Countdown countdown) {
        // Updates go through replaceData, not through the keyed insertData used for new
        // countdowns.
        super.replaceData(countdown);
    }

    @Override
    public ContentValues getContentValues(Countdown bo) {
        ContentValues values = getBaseContentValues(bo);
        values.put("countdownId", bo.getCountdownId());
        values.put("uid", bo.getUid());
        values.put("deviceId", bo.getDeviceId());
        values.put("name", bo.getName());
        // The object's order field is stored in a column named command, and getSingleData reads it
        // back from that column.
        values.put("command", bo.getOrder());
        values.put("value1", bo.getValue1());
        values.put("value2", bo.getValue2());
        values.put("value3", bo.getValue3());
        values.put("value4", bo.getValue4());
        values.put("isPause", bo.getIsPause());
        values.put("time", bo.getTime());
        values.put("startTime", bo.getStartTime());
        values.put("freq", bo.getFreq());
        // The column names pluseNum and pluseData are spelled this way both here and in
        // getSingleData, and the two must stay identical.
        values.put("pluseNum", bo.getPluseNum());
        values.put("pluseData", bo.getPluseData());
        values.put("themeId", bo.getThemeId());
        return values;
    }

    @Override
    public Countdown getSingleData(Cursor cursor) {
        Countdown countdown = new Countdown();
        // setCommonEnd fills the common columns before the countdown-specific fields are read.
        setCommonEnd(cursor, countdown);

        int index = cursor.getColumnIndex("uid");
        String uid = cursor.getString(index);
        index = cursor.getColumnIndex("countdownId");
        String countdownId = cursor.getString(index);
        index = cursor.getColumnIndex("name");
        String name = cursor.getString(index);
        index = cursor.getColumnIndex("deviceId");
        String deviceId = cursor.getString(index);
        index = cursor.getColumnIndex("command");
        // The command column is read into order, the reverse of the mapping in getContentValues.
        String order = cursor.getString(index);
        index = cursor.getColumnIndex("value1");
        int value1 = cursor.getInt(index);
        index = cursor.getColumnIndex("value2");
        int value2 = cursor.getInt(index);
        index = cursor.getColumnIndex("value3");
        int value3 = cursor.getInt(index);
        index = cursor.getColumnIndex("value4");
        int value4 = cursor.getInt(index);
        index = cursor.getColumnIndex("isPause");
        int isPause = cursor.getInt(index);
        index = cursor.getColumnIndex("time");
        int time = cursor.getInt(index);
        index = cursor.getColumnIndex("startTime");
        int startTime = cursor.getInt(index);

        index = cursor.getColumnIndex("freq");
        int freq = cursor.getInt(index);
        index = cursor.getColumnIndex("pluseNum");
        int pulseNum = cursor.getInt(index);
        index = cursor.getColumnIndex("pluseData");
        String pulseData  = cursor.getString(index);
        index = cursor.getColumnIndex("themeId");
        String themeId = cursor.getString(index);

        countdown.setCountdownId(countdownId);
        countdown.setUid(uid);
        countdown.setName(name);
        countdown.setDeviceId(deviceId);
        countdown.setOrder(order);
        countdown.setValue1(value1);
        countdown.setValue2(value2);
        countdown.setValue3(value3);
        countdown.setValue4(value4);
        countdown.setIsPause(isPause);
        countdown.setTime(time);
        countdown.setStartTime(startTime);
        countdown.setFreq(freq);
        countdown.setPluseNum(pulseNum);
        countdown.setPluseData(pulseData);
        countdown.setThemeId(themeId);
        return countdown;
    }

    @Override
    public void insertData(Countdown countdown) {
        // countdownId alone is the key here, whatever uid the object carries.
        String selection = String.format(Locale.ENGLISH, "%s=?", "countdownId");
        String[] selectionArgs = {countdown.getCountdownId()};
        super.insertData(countdown, selection, selectionArgs);
    }

    public Countdown selCountdown(String countdownId) {
        // Matches countdownId alone, whichever uid the row belongs to.
        String selection = String.format(Locale.ENGLISH, "%s=? ", "countdownId");
        String[] selectionArgs = new String[]{countdownId};
        return super.getData(selection, selectionArgs);
    }

    public List<Countdown> selCountdownsByDevice(String uid, String deviceId, int isPause) {
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by createTime asc", "uid", "deviceId", "isPause");
        // isPause is bound as a string, so 1 becomes "1", and results keep the ascending
        // createTime order.
        String[] selectionArgs = new String[]{uid, deviceId, isPause + ""};
        return super.getListData(selection, selectionArgs);
    }
}
