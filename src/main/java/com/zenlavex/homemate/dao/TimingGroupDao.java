/*
 * Stores and looks up timing groups in the "timingGroup" table, either by timingGroupId or by uid
 * and deviceId. getContentValues writes the group columns on top of the base columns.
 * getSingleData reads them back under the same names and turns the stored millisecond createTime
 * and updateTime into date strings.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.TimingGroup;
import com.zenlavex.homemate.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class TimingGroupDao extends AbstractBaseDao<TimingGroup> {

    public TimingGroupDao(){
        tableName = "timingGroup";
    }

    public void delTimingGroup(String timingGroupId) {
        // Removes only the group row; timing rows with this timingGroupId live in the "timing"
        // table and are not touched by this call.
        super.deleteData(String.format(Locale.ENGLISH,"%s= ?", "timingGroupId"), new String[]{timingGroupId + ""});
    }

    public TimingGroup selTimingGroup(String timingGroupId) {
        // Matches on timingGroupId alone, with no uid condition.
        return super.getData(String.format(Locale.ENGLISH,"%s=? ", "timingGroupId"), new String[]{timingGroupId});
    }

    public List<TimingGroup> selTimingGroupsByDeviceId(String uid,String deviceId){
        // There is no order clause, so the groups come back in whatever order the query yields.
        return super.getListData(String.format(Locale.ENGLISH,"%s=? and %s=? ","uid",
                "deviceId"),new String[]{uid,deviceId});
    }


    public void updTimingGroup(TimingGroup timingGroup) {
        // Hands the whole group to the base replaceData.
        super.replaceData(timingGroup);
    }

    @Override
    public ContentValues getContentValues(TimingGroup timingGroup) {
        ContentValues values = getBaseContentValues(timingGroup);
        values.put("timingGroupId", timingGroup.getTimingGroupId());
        values.put("name", timingGroup.getName());
        values.put("uid", timingGroup.getUid());
        values.put("deviceId", timingGroup.getDeviceId());
        values.put("isPause", timingGroup.getIsPause());
        return values;
    }

    @Override
    public TimingGroup getSingleData(Cursor cursor) {
        TimingGroup timingGroup = new TimingGroup();

        // Columns are read by name, so their position in the cursor does not matter; the shared
        // base columns are read directly here.
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String userName = cursor.getString(cursor.getColumnIndex("userName"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));

        String timingGroupId = cursor.getString(cursor.getColumnIndex("timingGroupId"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        int isPause = cursor.getInt(cursor.getColumnIndex("isPause"));

        timingGroup.setTimingGroupId(timingGroupId);
        timingGroup.setName(name);
        timingGroup.setUid(uid);
        timingGroup.setDeviceId(deviceId);
        timingGroup.setIsPause(isPause);

        // The millisecond values from the cursor are turned into date strings before being set.
        timingGroup.setCreateTime(DateUtil.millisecondToDateString(createTime));
        timingGroup.setDelFlag(delFlag);
        timingGroup.setUpdateTime(DateUtil.millisecondToDateString(updateTime));
        timingGroup.setUserName(userName);

        return timingGroup;
    }

    @Override
    public void insertData(TimingGroup timingGroup) {
        // timingGroupId is the match key given to the base insert.
        super.insertData(timingGroup, String.format(Locale.ENGLISH,"%s=? ", "timingGroupId"), new String[]{timingGroup.getTimingGroupId()});
    }
}
