/*
 * Stores per-user device usage statistics in statisticRecord and picks the most-used recent
 * devices for a family. Each record is keyed by user, gateway uid and deviceId, and carries an
 * integral score. Its updateTime is set to the current time on every write, which drives the
 * recency windows. getDeviceUserStatisticsList reads up to eight records in widening time windows,
 * inside one transaction under DBHelper.LOCK. It keeps only records whose device or device group
 * still exists, then removes the current user's records that no longer point to a bound gateway or
 * live device.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceUseStatistics;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticsDao extends AbstractBaseDao<DeviceUseStatistics> {
    private static StatisticsDao ourInstance = new StatisticsDao();

    /**
     * Window widths in milliseconds: one hour is 3,600,000, four hours 14,400,000, one day
     * 86,400,000 and seven days 604,800,000. The seven-day product still fits in an int before it
     * is widened to long.
     */
    private static final long ONE_TIME = 1 * 60 * 60 * 1000;
    private static final long FOUR_TIME = 4 * 60 * 60 * 1000;
    private static final long ONE_DAYS_TIME = 1 * 24 * 60 * 60 * 1000;
    private static final long SEVEN_DAYS_TIME = 7 * 24 * 60 * 60 * 1000;
    /**
     * Most records getDeviceUserStatisticsList returns; each later window asks only for the
     * shortfall.
     */
    private static final int LIMIT_COUNT = 8;//查询数量

    public StatisticsDao() {
        tableName = "statisticRecord";
    }

    public static StatisticsDao getInstance() {
        return ourInstance;
    }


    /**
     * The user and family are read once and applied to every device in the list; an empty list
     * does nothing.
     */
    public void deleteStatistics(List<Device> deviceList) {
        if (CollectionUtils.isNotEmpty(deviceList)) {
            String userId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
            String familyId = FamilyManager.getCurrentFamilyId();
            MyLogger.wulog().d("familyId=" + familyId + "userId=" + userId + " deviceList=" + deviceList.toString());
            for (Device device : deviceList) {
                deleteStatistics(familyId, userId, device);
            }
        }
    }


    /**
     * 删除统计
     *
     * @param familyId 家庭id
     */
    public void deleteStatisticsByFamilyId(String familyId) {
        // Only the current user's records for that family are removed; other users' records in the
        // same family stay.
        String userId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
        MyLogger.wulog().d("familyId=" + familyId + " userId=" + userId);
        executeSql(String.format(Locale.ENGLISH, "DELETE FROM %s WHERE %s=? and  %s=?", tableName,
                "familyId", "userId"), new String[]{familyId, userId});
    }

    /**
     * Removes every current-user record under one gateway uid, in any family.
     */
    public void deleteStatisticsByUid(String uid) {
        String userId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
        MyLogger.wulog().d("userId=" + userId + " uid=" + uid);
        executeSql(String.format(Locale.ENGLISH, "DELETE FROM %s WHERE %s=? and  %s=?", tableName,
                "userId", "uid"), new String[]{userId, uid});
    }


    /**
     * Deletes the user's records whose deviceType is not -2 when either of two things holds.
     * Either the uid has no non-deleted userGatewayBind row in the record's family, or the
     * deviceId has no non-deleted device row under the same uid. Records of type -2 are kept,
     * since the list query resolves them against deviceGroup instead of device.
     */
    private void deleteUnBindData(String userId) {
        MyLogger.wulog().d("查询完统计删除多余统计" + "currentUserId=" + userId);
        // The format call fills no placeholders; the ? marks are bound from the array below,
        // userId first and then -2.
        String selectionArgs = String.format(Locale.ENGLISH, "statisticRecord.userId=? and statisticRecord.deviceType <> ? and ((statisticRecord.uid  not in (select userGatewayBind.uid from userGatewayBind where " +
                "userGatewayBind.uid = statisticRecord.uid and userGatewayBind.familyId=statisticRecord.familyId  " +
                " and userGatewayBind.delFlag=0)) OR (statisticRecord.deviceId  not in (select device.deviceId from device where " +
                "statisticRecord.uid=device.uid and statisticRecord.deviceId=device.deviceId and device.delFlag=0)))");
        delelte(selectionArgs, new String[]{userId, "-2"});
    }

    /**
     * 查询对应设备的统计
     */
    public DeviceUseStatistics getDeviceUseStatistics(String userId, String uid, String deviceId) {
        // Only records with delFlag 0 match; the flag is bound as the string 0.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s=?", "userId", "uid", "deviceId", "delFlag");
        return super.getData(selection, new String[]{userId, uid, deviceId, "0"});
    }


    /**
     * 查询最适合的8个统计数据.
     * 1.查询一小时内的 2.如果不足8个，查询一小时前至四小时前的 3.如果不足8个，查询四小时前至一天前的 4.如果不足8个
     * 查询一天前至七天前的
     *
     * @param familyId
     * @return
     */
    public List<DeviceUseStatistics> getDeviceUserStatisticsList(String familyId) {
        // Results pile up here across the windows; the list stays empty when there is no current
        // user.
        List<DeviceUseStatistics> deviceUseStatisticsList = new ArrayList<>();
        List<DeviceUseStatistics> lastDeviceUseStatisticsList = new ArrayList<>();
        long startTime = 0;
        long endTime = 0;
        String currentUserId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
        if (!StringUtil.isEmpty(currentUserId)) {
            // First window: records with updateTime greater than now minus 3,600,000.
            startTime = System.currentTimeMillis() - ONE_TIME;
            // The inner select takes the top records by integral, then by recency. A join then
            // matches them against the family's live devices plus the device groups referenced by
            // type -2 records, which are shaped into device columns with deviceType 60001.
            // d.deviceId NOTNULL drops records whose target is gone. Because the limit is applied
            // before the join, a window can yield fewer rows than asked, and the next window fills
            // the gap.
            final String reallySql = "select q.* from " +
                    "(select * from statisticRecord " +
                    "where  userId = ? and familyId = ? " +
                    "and updateTime > %d  order by integral desc, updateTime desc limit %d) as q  " +
                    "left join " +
                    "( select uid,userName,delFlag,createTime,updateTime,deviceId,extAddr,endpoint,profileID,deviceName," +
                    "appDeviceId,deviceType,zoneId,roomId,irDeviceId,company,model,subDeviceType,version,sequence," +
                    "blueExtAddr,isPreset from  device  where uid in (select uid from userGatewayBind where familyId = ?" +
                    ") and delFlag = 0 " +
                    "UNION " +
                    "SELECT groupId as uid,'' as userName,0 as delFlag ," +
                    "'' as createTime ,'' as updateTime," +
                    "groupId as deviceId,'' as extAddr,0 as endpoint," +
                    "0 as profileID,groupName as deviceName," +
                    "0 as appDeviceId,60001 as deviceType,0 as zoneId," +
                    "roomId,'' as irDeviceId, '' as company ,'' as model," +
                    "groupType as subDeviceType, '' as version,'' as sequence," +
                    " '' as blueExtAddr ,0 as isPreset " +
                    " from deviceGroup " +
                    " where groupId in (select deviceId from statisticRecord where deviceType" +
                    " = ? AND familyId = ?) and delFlag = 0" +
                    ") d " +
                    " on q.deviceId = d.deviceId " +
                    "where d.deviceId NOTNULL;";
            // 查询某一时间段内的统计：updateTime 介于两个时间之间
            final String rangeSql = "select q.* from " +
                    "(select * from statisticRecord " +
                    "where  userId = ? and familyId = ? " +
                    "and updateTime > %d and updateTime < %d order by integral desc, updateTime desc limit %d) as q  " +
                    "left join " +
                    "( select uid,userName,delFlag,createTime,updateTime,deviceId,extAddr,endpoint,profileID,deviceName," +
                    "appDeviceId,deviceType,zoneId,roomId,irDeviceId,company,model,subDeviceType,version,sequence," +
                    "blueExtAddr,isPreset from  device  where uid in (select uid from userGatewayBind where familyId = ?" +
                    ") and delFlag = 0 " +
                    "UNION " +
                    "SELECT groupId as uid,'' as userName,0 as delFlag ," +
                    "'' as createTime ,'' as updateTime," +
                    "groupId as deviceId,'' as extAddr,0 as endpoint," +
                    "0 as profileID,groupName as deviceName," +
                    "0 as appDeviceId,60001 as deviceType,0 as zoneId," +
                    "roomId,'' as irDeviceId, '' as company ,'' as model," +
                    "groupType as subDeviceType, '' as version,'' as sequence," +
                    " '' as blueExtAddr ,0 as isPreset " +
                    " from deviceGroup " +
                    " where groupId in (select deviceId from statisticRecord where deviceType" +
                    " = ? AND familyId = ?) and delFlag = 0" +
                    ") d " +
                    " on q.deviceId = d.deviceId " +
                    "where d.deviceId NOTNULL;";
            // Only the times and limit are formatted into the text. The five ? marks are bound in
            // order of appearance: user, family for records, family for userGatewayBind, -2 for
            // group records, family for the group subquery. rangeSql has the same placeholders, so
            // one array serves every window.
            String sql = String.format(Locale.ENGLISH, reallySql, startTime, LIMIT_COUNT);
            String selectionArgs[] = {currentUserId, familyId, familyId, "-2", familyId};
            SQLiteDatabase database = BaseDao.initDB(ViHomeApplication.getContext());
            // All windows run in one transaction under DBHelper.LOCK. An exception is printed and
            // swallowed, and rows added before it are still returned.
            synchronized (DBHelper.LOCK) {
                try {
                    DBHelper.beginTransaction(database);
                    deviceUseStatisticsList.addAll(getListDataByOriginalSql(sql, selectionArgs));
                    // Example: if the first window yields 5 rows, the second asks for updateTime
                    // between now minus four hours and the previous start, limited to 8 - 5 = 3
                    // rows.
                    if (deviceUseStatisticsList.size() < LIMIT_COUNT) {
                        // The previous start becomes the new end. Both bounds are strict, so a
                        // record whose updateTime equals a boundary falls in neither window. Each
                        // window reads the clock again, so its lower bound shifts by the time
                        // already spent.
                        endTime = startTime;
                        startTime = System.currentTimeMillis() - FOUR_TIME;
                        lastDeviceUseStatisticsList = getListDataByOriginalSql(
                                String.format(Locale.ENGLISH, rangeSql, startTime, endTime, (LIMIT_COUNT - deviceUseStatisticsList.size())), selectionArgs);
                        deviceUseStatisticsList.addAll(lastDeviceUseStatisticsList);
                        if (deviceUseStatisticsList.size() < LIMIT_COUNT) {
                            endTime = startTime;
                            startTime = System.currentTimeMillis() - ONE_DAYS_TIME;
                            lastDeviceUseStatisticsList = getListDataByOriginalSql(
                                    String.format(Locale.ENGLISH, rangeSql, startTime, endTime, (LIMIT_COUNT - deviceUseStatisticsList.size())), selectionArgs);
                            deviceUseStatisticsList.addAll(lastDeviceUseStatisticsList);
                            // The last window reaches back seven days; older records are never
                            // returned.
                            if (deviceUseStatisticsList.size() < LIMIT_COUNT) {
                                endTime = startTime;
                                startTime = System.currentTimeMillis() - SEVEN_DAYS_TIME;
                                lastDeviceUseStatisticsList = getListDataByOriginalSql(
                                        String.format(Locale.ENGLISH, rangeSql, startTime, endTime, (LIMIT_COUNT - deviceUseStatisticsList.size())), selectionArgs);
                                deviceUseStatisticsList.addAll(lastDeviceUseStatisticsList);
                            }
                        }
                    }
                    DBHelper.setTransactionSuccessful(database);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DBHelper.endTransaction(database);
                }
            }
            // Cleanup runs after the reads, outside the lock, and only when a current user exists.
            deleteUnBindData(currentUserId);
        }
        return deviceUseStatisticsList;
    }

    @Override
    public ContentValues getContentValues(DeviceUseStatistics deviceUseStatistics) {
        ContentValues values = getBaseContentValues(deviceUseStatistics);
        values.put("familyId", deviceUseStatistics.getFamilyId());
        values.put("userId", deviceUseStatistics.getUserId());
        values.put("uid", deviceUseStatistics.getUid());
        values.put("deviceId", deviceUseStatistics.getDeviceId());
        values.put("integral", deviceUseStatistics.getIntegral());
        values.put("deviceName", deviceUseStatistics.getDeviceName());
        // updateTime is always the write time, not the object's value, so every insert or replace
        // moves the record into the newest window.
        values.put("updateTime", System.currentTimeMillis());
        values.put("deviceType", deviceUseStatistics.getDeviceType());
        return values;
    }

    @Override
    public DeviceUseStatistics getSingleData(Cursor cursor) {
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        int integral = cursor.getInt(cursor.getColumnIndex("integral"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String deviceName = cursor.getString(cursor.getColumnIndex("deviceName"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        // Both times are read as numbers, matching the milliseconds written by getContentValues.
        Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        Long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));

        DeviceUseStatistics deviceUseStatistics = new DeviceUseStatistics(familyId, userId, uid, deviceId, integral, deviceType, deviceName);
        deviceUseStatistics.setDelFlag(delFlag);
        deviceUseStatistics.setUpdateTime(updateTime);
        deviceUseStatistics.setCreateTime(createTime);
        return deviceUseStatistics;
    }

    @Override
    public void insertData(DeviceUseStatistics deviceUseStatistics) {
        // The instanceof test passes for any non-null argument, so only a null argument is
        // skipped.
        if (deviceUseStatistics instanceof DeviceUseStatistics) {
            // A record is identified by userId, uid and deviceId; familyId is not part of the
            // match.
            String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?",
                    "userId", "uid", "deviceId");
            String[] selectionArgs = new String[]{
                    deviceUseStatistics.getUserId(),
                    deviceUseStatistics.getUid(),
                    deviceUseStatistics.getDeviceId()
            };
            super.insertData(deviceUseStatistics, selection, selectionArgs);
        }
    }

    public void deleteStatistics(String familyId, String userId, Device device) {
        // A null device is ignored; otherwise a row must match family, user, gateway uid and
        // deviceId to be deleted.
        if (device != null) {
            executeSql(String.format(Locale.ENGLISH, "DELETE FROM %s WHERE %s=? and %s=? and  %s =? and  %s=?", tableName,
                    "familyId", "userId", "uid", "deviceId"), new String[]{familyId, userId, device.getUid(), device.getDeviceId()});
        }
    }
}
