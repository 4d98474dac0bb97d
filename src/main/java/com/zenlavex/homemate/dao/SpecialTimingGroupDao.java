/*
 * Maps SpecialTimingGroup objects to and from rows of the specialTimingGroup table, on top of
 * AbstractBaseDao. AbstractBaseDao gets the table name, the column values and the row decoding
 * from this class. Reads find rows either by timingGroupId alone or by the uid and deviceId pair,
 * and deletes go by timingGroupId. Writes go through replaceData, or through insertData with a
 * timingGroupId selection. Instances are created with new, and each constructor call sets
 * tableName for the inherited queries.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.SpecialTimingGroup;
import com.zenlavex.homemate.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class SpecialTimingGroupDao extends AbstractBaseDao<SpecialTimingGroup> {

    public SpecialTimingGroupDao(){
        tableName = "specialTimingGroup";
    }

    /**
     * 删除特殊的定时器分組
     */
    public void delTimingGroup(String timingGroupId) {
        // The id is joined onto an empty string, so a null id is bound as the text "null" and
        // matches only a row whose id is that text.
        String selectionArgs = String.format(Locale.ENGLISH, "%s= ?", "timingGroupId");
        super.deleteData(selectionArgs, new String[]{"" + timingGroupId});
    }


    /**
     * 查询
     */
    public SpecialTimingGroup selTimingGroup(String timingGroupId) {
        // Returns the single object that the base getData builds from the row whose timingGroupId
        // matches.
        String[] selectionArgs = {timingGroupId};
        String selection = String.format(Locale.ENGLISH, "%s=? ", "timingGroupId");
        return super.getData(selection, selectionArgs);
    }

    /**
     * 查询
     */
    public List<SpecialTimingGroup> selTimingGroupsByDeviceId(String uid,String deviceId) {
        // Both uid and deviceId must match, and the argument array follows the placeholder order:
        // uid first, then deviceId.
        String[] selectionArgs = {uid,deviceId};
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? ", "uid", "deviceId");
        return super.getListData(selection, selectionArgs);
    }


    /**
     * 新增数据到database
     */
    public void updTimingGroup(SpecialTimingGroup specialTimingGroup) {
        // Writes through replaceData rather than this class's insertData, so no timingGroupId
        // selection is built on this path.
        super.replaceData(specialTimingGroup);
    }

    @Override
    public ContentValues getContentValues(SpecialTimingGroup specialTimingGroup) {
        // Starts from the base columns and adds the group columns; these column names must match
        // the ones getSingleData reads back.
        ContentValues values = getBaseContentValues(specialTimingGroup);
        values.put("timingGroupId", specialTimingGroup.getTimingGroupId());
        values.put("name", specialTimingGroup.getName());
        values.put("uid", specialTimingGroup.getUid());
        values.put("deviceId", specialTimingGroup.getDeviceId());
        values.put("isPause", specialTimingGroup.getIsPause());
        values.put("type", specialTimingGroup.getType());
        return values;
    }

    @Override
    public SpecialTimingGroup getSingleData(Cursor cursor) {
        SpecialTimingGroup specialTimingGroup = new SpecialTimingGroup();
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        // userName and delFlag are common columns, read by hand here alongside the group's own
        // columns.
        String userName = cursor.getString(cursor.getColumnIndex("userName"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        String timingGroupId = cursor.getString(cursor.getColumnIndex("timingGroupId"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        int isPause = cursor.getInt(cursor.getColumnIndex("isPause"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));


        specialTimingGroup.setTimingGroupId(timingGroupId);
        specialTimingGroup.setName(name);
        specialTimingGroup.setUid(uid);
        specialTimingGroup.setDeviceId(deviceId);
        specialTimingGroup.setIsPause(isPause);
        // Times are stored as numeric milliseconds and turned into date strings by DateUtil, so
        // the object holds formatted text rather than raw numbers.
        specialTimingGroup.setCreateTime(DateUtil.millisecondToDateString(createTime));
        specialTimingGroup.setDelFlag(delFlag);
        specialTimingGroup.setUpdateTime(DateUtil.millisecondToDateString(updateTime));
        specialTimingGroup.setUserName(userName);
        specialTimingGroup.setType(type);
        return specialTimingGroup;
    }

    @Override
    public void insertData(SpecialTimingGroup specialTimingGroup) {
        // The selection given to the base insertData matches on timingGroupId only, so that id
        // alone identifies an existing row, whatever its uid or deviceId.
        String selectionArgs[] = {specialTimingGroup.getTimingGroupId()};
        String selection = String.format(Locale.ENGLISH, "%s=? ", "timingGroupId");
        super.insertData(specialTimingGroup,selection,selectionArgs);
    }
}
