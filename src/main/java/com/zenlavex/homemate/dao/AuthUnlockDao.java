/*
 * Stores and queries authorization-unlock records in the authorizedUnlock table through the shared
 * base DAO, using one eagerly created singleton. Deletes build parameterized where clauses on
 * deviceId, authorizedUnlockId, uid or an authorizedId range. Lookups keep rows with
 * authorizeStatus 0 and sort them by createTime. The temporary-auth query joins doorUserBind to
 * this table under DBHelper.LOCK and keeps rows that pass isAvailableData. It collapses duplicates
 * per authorizedId to the most recently updated record and can fill a caller-supplied list with
 * the matching bind rows. The custom and period variants run that query and split its result with
 * LibLockUtil.isPeriodPassword.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.LibLockUtil;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

//隐私锁授权开锁数据表
public class AuthUnlockDao extends AbstractBaseDao<AuthUnlockData> {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same instance and tableName.
     */
    private static AuthUnlockDao ourInstance = new AuthUnlockDao();

    private AuthUnlockDao() {
        // Every inherited query and delete, and the join below, refer to this table name, so it
        // must match the schema.
        tableName = "authorizedUnlock";
    }

    public static AuthUnlockDao getInstance() {
        return ourInstance;
    }

    /**
     * 根据设备ID和授权ID删除授权数据
     *
     * @param authUnlockData
     */
    public void delAuthUnlock(AuthUnlockData authUnlockData) {
        if (authUnlockData == null) {
            return;
        }
        // Both deviceId and authorizedUnlockId must match, so a record with the same
        // authorizedUnlockId on another device stays in place.
        String sql = String.format(Locale.ENGLISH, "%s=? and %s=? ", "deviceId", "authorizedUnlockId");
        deleteData(sql, new String[]{authUnlockData.getDeviceId(), authUnlockData.getAuthorizedUnlockId()});
    }

    public void delAuthUnlockByAuthorizedUnlockId(String authorizedUnlockId) {
        // A null or empty id returns before deleting, so the single-column where clause never runs
        // with a missing argument.
        if (StringUtil.isEmpty(authorizedUnlockId)) {
            return;
        }
        String sql = String.format(Locale.ENGLISH, "%s=? ", "authorizedUnlockId");
        deleteData(sql, new String[]{authorizedUnlockId});
    }

    /**
     * 根据用户删除所有的开锁授权信息
     *
     * @param uid
     */
    public void delAuthUnlockByUid(String uid) {
        // An empty uid is ignored; otherwise every row of that user on every device is removed.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        MyLogger.kLog().w("Delete authunlock data by " + uid);
        String sql = String.format(Locale.ENGLISH, "%s=? ", "uid");
        this.deleteData(sql, new String[]{uid});
    }

    public AuthUnlockData getAuthUnlockData(String authorizedUnlockId) {
        // No status or delete-flag filter applies here, unlike getAvailableAuth, so a finished or
        // revoked record is still found.
        String sql = String.format(Locale.ENGLISH, "%s=?", "authorizedUnlockId");
        return super.getData(sql, new String[]{authorizedUnlockId});
    }

    /**
     * 根据设备ID和授权ID获取有效的授权数据
     *
     * @param authorizedId
     * @param deviceId
     * @return
     */
    public AuthUnlockData getAvailableAuth(int authorizedId, String deviceId) {
        // Only rows with authorizeStatus 0 match, and the descending createTime order puts the
        // newest record for that authorizedId first; authorizedId is passed as text in the
        // selection args.
        String sql = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by %s desc",
                "authorizedId", "deviceId",
                "authorizeStatus", "createTime");
        return super.getData(sql, new String[]{authorizedId + "", deviceId, "0"});
    }

    /**
     * 根据设备ID获取有效的授权数据
     *
     * @param deviceId
     * @return
     */
    public List<AuthUnlockData> getAvailableAuths(String deviceId) {
        // Uses the same status filter as getAvailableAuth but returns every match, newest first.
        String sql = String.format(Locale.ENGLISH, "%s=? and %s=? order by %s desc",
                "deviceId", "authorizeStatus", "createTime");
        return super.getListData(sql, new String[]{deviceId, "0"});
    }

    public List<AuthUnlockData> getCustomTemporaryAvailableAuthsByDeviceId(List<DoorUserBind> doorUserBinds, String deviceId) {
        // The shared query fills doorUserBinds with binds for every available record, including
        // those this filter then drops, so the caller's bind list can be longer than the result.
        List<AuthUnlockData> ret = getTemporaryAvailableAuthsByDeviceId(doorUserBinds, deviceId);
        List<AuthUnlockData> retNew = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(ret)) {
            for (AuthUnlockData data : ret) {
                // Keeps only records that are not period passwords;
                // getPeriodTemporaryAvailableAuthsByDeviceId keeps the complement, so together the
                // two results equal the unfiltered list.
                if (!LibLockUtil.isPeriodPassword(data)) {
                    retNew.add(data);
                }
            }
        }
        return retNew;
    }

    public List<AuthUnlockData> getPeriodTemporaryAvailableAuthsByDeviceId(List<DoorUserBind> doorUserBinds, String deviceId) {
        List<AuthUnlockData> ret = getTemporaryAvailableAuthsByDeviceId(doorUserBinds, deviceId);
        List<AuthUnlockData> retNew = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(ret)) {
            for (AuthUnlockData data : ret) {
                if (LibLockUtil.isPeriodPassword(data)) {
                    retNew.add(data);
                }
            }
        }
        return retNew;
    }


    /**
     * 获取临时有效的授权数据, 隐私锁是根据AuthorizedId来去重, 同一个AuthorizedId存在多个, 取最新的一个
     *
     * @param deviceId
     * @return
     */
    public List<AuthUnlockData> getTemporaryAvailableAuthsByDeviceId(List<DoorUserBind> doorUserBinds, String deviceId) {
        List<AuthUnlockData> datas = new ArrayList<>();
        // The device row supplies extAddr for the join; an unknown device returns an empty list
        // and leaves doorUserBinds untouched.
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        if (device == null) {
            return datas;
        }
        // Chooses between the two join statements below: the H1 one accepts any authorizedId, the
        // other only 26 to 30 inclusive.
        final boolean isH1Lock = ProductManager.isH1Lock(device);

        // Holds two kinds of id in one list: authorizedUnlockIds already taken and bindIds already
        // appended to doorUserBinds, both checked with contains.
        List<String> bindIdList = new ArrayList<>();
        // Maps each authorizedId to the record currently kept for it, so a later row with the same
        // authorizedId can replace it or be dropped.
        Map<Integer, AuthUnlockData> authIdMap = new HashMap<>();
        if (!StringUtil.isEmpty(deviceId)) {
            DoorUserBindDao doorUserBindDao = DoorUserBindDao.getInstance();
            Cursor cursor = null;
            // The whole join and row walk hold DBHelper.LOCK, the same lock BaseDao uses to open
            // and close the shared database.
            synchronized (DBHelper.LOCK) {
                try {
                    if (isH1Lock) {
                        String sql;
                        // Joins on authorizedId, uid and delFlag. It requires status 0, this
                        // deviceId, a bind extAddr equal to the device's and delFlag 0, and orders
                        // by createTime ascending so later rows are newer.
                        sql = String.format(Locale.ENGLISH, "SELECT * FROM %s,%s WHERE %s.%s = %s.%s AND %s.%s = %d AND %s.%s = ? AND %s.%s = ? AND %s.%s = %s.%s AND %s.%s = %s.%s AND %s.%s = %d ORDER BY %s.%s",
                                "doorUserBind", tableName,
                                "doorUserBind", "authorizedId", tableName, "authorizedId",
                                tableName, "authorizeStatus", 0,
                                tableName, "deviceId",
                                "doorUserBind", "extAddr",
                                tableName, "uid", "doorUserBind", "uid",
                                tableName, "delFlag", "doorUserBind", "delFlag",
                                tableName, "delFlag", 0,
                                tableName, "createTime");
                        cursor = getDB().rawQuery(sql, new String[]{deviceId, device.getExtAddr()});
                    } else {
                        String sql;
                        // Same join as the H1 branch, with authorizedId additionally limited to 26
                        // through 30.
                        sql = String.format(Locale.ENGLISH, "SELECT * FROM %s,%s WHERE %s.%s = %s.%s AND %s.%s = %d AND %s.%s = ? AND %s.%s = ? AND %s.%s >= %d and %s.%s <=%d AND %s.%s = %s.%s AND %s.%s = %s.%s AND %s.%s = %d ORDER BY %s.%s",
                                "doorUserBind", tableName,
                                "doorUserBind", "authorizedId", tableName, "authorizedId",
                                tableName, "authorizeStatus", 0,
                                tableName, "deviceId",
                                "doorUserBind", "extAddr",
                                tableName, "authorizedId", 26,
                                tableName, "authorizedId", 30,
                                tableName, "uid", "doorUserBind", "uid",
                                tableName, "delFlag", "doorUserBind", "delFlag",
                                tableName, "delFlag", 0,
                                tableName, "createTime");
                        MyLogger.kLog().v("sql=" + sql);
                        MyLogger.kLog().v("deviceId=" + deviceId + ",extAddr=" + device.getExtAddr());
                        cursor = getDB().rawQuery(sql, new String[]{deviceId, device.getExtAddr()});
                    }
                    // Rows that fail to parse, lack an authorizedUnlockId, or fail isAvailableData
                    // are skipped before any bind is read.
                    while (cursor.moveToNext()) {
                        AuthUnlockData authUnlock = getSingleData(cursor);
                        if (authUnlock == null || TextUtils.isEmpty(authUnlock.getAuthorizedUnlockId())) {
                            continue;
                        }
                        if (isAvailableData(authUnlock)) {
                            // The bind is read from the same joined row; columns both tables
                            // share, such as uid and delFlag, hold equal values because the join
                            // requires it.
                            DoorUserBind doorUserBind = doorUserBindDao.getSingleData(cursor);
                            // A row whose authorizedUnlockId was already taken is skipped, so a
                            // record joined to several binds yields one entry.
                            if (doorUserBind == null || TextUtils.isEmpty(doorUserBind.getBindId())
                                    || bindIdList.contains(authUnlock.getAuthorizedUnlockId())) {
                                continue;
                            }
                            bindIdList.add(authUnlock.getAuthorizedUnlockId());
                            Integer authKey = authUnlock.getAuthorizedId();
                            if (authIdMap.containsKey(authKey)) {
                                AuthUnlockData authData = authIdMap.get(authKey);
                                // Example: authorizedId 27 is kept with updateTime 500. A later
                                // row for 27 with updateTime 400 is dropped, and one with 500 or
                                // 600 replaces it, so a tie goes to the later row.
                                if (authData.getUpdateTime() > authUnlock.getUpdateTime()) {
                                    continue;
                                }
                                datas.remove(authData);
                            }
                            authIdMap.put(authKey, authUnlock);
                            datas.add(authUnlock);
                            // doorUserBinds is owned by the caller and only appended to, never
                            // cleared; null skips this step, and a bindId already added is not
                            // added twice.
                            if (doorUserBinds != null && !bindIdList.contains(doorUserBind.getBindId())) {
                                bindIdList.add(doorUserBind.getBindId());
                                doorUserBinds.add(doorUserBind);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure is logged, and the records gathered before it are still
                    // returned.
                    MyLogger.kLog().e(e);
                } finally {
                    // Closed in finally while still inside the lock, so the cursor never outlives
                    // the lock.
                    DBHelper.closeCursor(cursor);
                }
            }
            bindIdList.clear();
        }
        return datas;
    }

    /**
     * Adds to isAvailableData the requirement that DoorUserDao holds a door user for this record's
     * deviceId and authorizedId.
     */
    public boolean is9113LockAvailableData(AuthUnlockData data) {
        boolean eligible = false;
        if (isAvailableData(data)) {
            if (DoorUserDao.getInstance().getDoorUser(data.getDeviceId(), data.getAuthorizedId()) != null) {
                eligible = true;
            }
        }
        return eligible;
    }

    public boolean isAvailableData(AuthUnlockData data) {
        boolean isAvailableData = false;
        if (data != null) {
            // Period passwords count as available whatever their status, time window or unlock
            // count.
            if (LibLockUtil.isPeriodPassword(data)) {
                isAvailableData = true;
            } else {
                long startTime = data.getStartTime();
                int time = data.getTime();
                long cur = DateUtil.getUTCTime();
                // Available only while cur - startTime stays below time * 60, status is 0, and
                // number is 0 or still above unlockNum. Example: startTime 1000 and time 5 allow
                // cur up to 1299; number 3 passes with unlockNum 2 and fails with unlockNum 3.
                if (cur - startTime < time * 60 && data.getAuthorizeStatus() == 0 &&
                        (data.getNumber() == 0 || (data.getNumber() > data.getUnlockNum()))) {
                    isAvailableData = true;
                }
            }

        }
        return isAvailableData;
    }

    @Override
    public ContentValues getContentValues(AuthUnlockData authUnlock) {
        // Base values add uid, userName, delFlag, updateTime and createTime; the keys below must
        // match the column names getSingleData reads.
        ContentValues values = getBaseContentValues(authUnlock);
        values.put("authorizedUnlockId", authUnlock.getAuthorizedUnlockId());
        values.put("deviceId", authUnlock.getDeviceId());
        values.put("authorizedId", authUnlock.getAuthorizedId());
        values.put("phone", authUnlock.getPhone());
        values.put("time", authUnlock.getTime());
        values.put("number", authUnlock.getNumber());
        values.put("startTime", authUnlock.getStartTime());
        values.put("unlockNum", authUnlock.getUnlockNum());
        values.put("authorizeStatus", authUnlock.getAuthorizeStatus());
        values.put("isSmsResend", authUnlock.getIsSmsResend());
        values.put("authorizer", authUnlock.getAuthorizer());
        values.put("day", authUnlock.getDay());
        values.put("pwdUseType", authUnlock.getPwdUseType());
        return values;
    }

    @Override
    public AuthUnlockData getSingleData(Cursor cursor) {
        AuthUnlockData authUnlock = new AuthUnlockData();
        // Fills uid, userName, delFlag and both timestamps from the row; the columns read below
        // mirror those written by getContentValues.
        setCommonEnd(cursor, authUnlock);
        authUnlock.setAuthorizedUnlockId(cursor.getString(cursor.getColumnIndex("authorizedUnlockId")));
        authUnlock.setAuthorizedId(cursor.getInt(cursor.getColumnIndex("authorizedId")));
        authUnlock.setAuthorizeStatus(cursor.getInt(cursor.getColumnIndex("authorizeStatus")));
        authUnlock.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        authUnlock.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
        authUnlock.setTime(cursor.getInt(cursor.getColumnIndex("time")));
        authUnlock.setUnlockNum(cursor.getInt(cursor.getColumnIndex("unlockNum")));
        authUnlock.setStartTime(cursor.getInt(cursor.getColumnIndex("startTime")));
        authUnlock.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        authUnlock.setIsSmsResend(cursor.getInt(cursor.getColumnIndex("isSmsResend")));
        authUnlock.setAuthorizer(cursor.getString(cursor.getColumnIndex("authorizer")));
        authUnlock.setDay(cursor.getString(cursor.getColumnIndex("day")));
        authUnlock.setPwdUseType(cursor.getInt(cursor.getColumnIndex("pwdUseType")));
        return authUnlock;
    }


    @Override
    public void insertData(AuthUnlockData data) {
        // Writes through replaceData instead of the keyed insert that AuthorityDao uses.
        super.replaceData(data);
    }

    public void delAuthUnlock(String deviceId, boolean isH1Device) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        String sql;
        String[] args;
        // For H1, only records with authorizedId 26 to 30 on the device are removed; otherwise
        // every record of the device goes.
        if (isH1Device) {
            sql = String.format(Locale.ENGLISH, "%s=? and %s >= ? and %s <= ?", "deviceId", "authorizedId", "authorizedId");
            args = new String[]{deviceId, "26", "30"};
        } else {
            sql = String.format(Locale.ENGLISH, "%s=?", "deviceId");
            args = new String[]{deviceId};
        }
        super.deleteData(sql, args);
    }

    /**
     * 获取有效的授权数据
     *
     * @param deviceId
     * @return
     */
    public AuthUnlockData getAvailableAuth(String deviceId) {
        // With no authorizedId filter, the newest status-0 record for any authorizedId on the
        // device comes first.
        String sql = String.format(Locale.ENGLISH, "%s=? and %s=? order by %s desc", "deviceId",
                "authorizeStatus", "createTime");
        return super.getData(sql, new String[]{deviceId, "0"});
    }

}
