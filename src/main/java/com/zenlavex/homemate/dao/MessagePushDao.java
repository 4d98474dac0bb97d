/*
 * Reads and writes per-family push settings in the messagePush table. It builds SQL selections
 * with String.format and passes values as ? arguments to the AbstractBaseDao helpers getData,
 * getListData, deleteData and insertData. Most lookups filter on familyId plus a taskId or uid and
 * skip rows whose delFlag is not 0. Several order by updateTime descending so the newest match
 * comes first. getContentValues and getSingleData map a MessagePush to and from the table columns
 * and must use the same column names. insertData also refreshes the energy reminder through
 * EnergyRemindService when a stored type 11 setting is live in the current family.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.service.EnergyRemindService;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;
import java.util.Locale;

public class MessagePushDao extends AbstractBaseDao<MessagePush> {

    public MessagePushDao() {
        tableName = "messagePush";
    }

    /**
     * Looks up the setting whose taskId is the device's id and whose type is keyId. For a non-null
     * device it never returns null: when nothing is stored it builds an unsaved default with
     * isPush 0. That default has no familyId, and if it is later stored, getContentValues fills in
     * the current family id. The lookup ignores delFlag, so a row with any delFlag can be
     * returned.
     */
    public MessagePush getMessagePush(String familyId, Device device, int keyId) {
        // A null device yields null rather than a default, so callers must still check the result
        // for null.
        if (device == null) {
            MyLogger.kLog().e("device is null");
            return null;
        }
        MessagePush messagePush = new MessagePushDao().getMessagePushByType(familyId, device.getDeviceId(), keyId);
        if (messagePush == null) {
            messagePush = new MessagePush();
            //MessagePush uid 保存了deviceUid
            messagePush.setUid(device.getUid());
            messagePush.setTaskId(device.getDeviceId());
            messagePush.setIsPush(0);
            messagePush.setType(keyId);
        }
        return messagePush;
    }

    /**
     * deviceId 可以是普通设备，网关，摄像头等。
     */
    public MessagePush getMessagePushByDeviceId(String familyId, String keyId) {
        // Matches taskId against keyId, unlike getMessagePushByDeviceIdInType, which matches uid.
        // Only rows with delFlag 0 qualify, newest updateTime first.
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                " order by %s desc", "familyId", "taskId", "delFlag"
                , "updateTime"), new String[]{familyId, keyId, "0"});
    }

    /**
     * Same match as the two-argument form but also requires userId. No order by clause is given,
     * so nothing picks between several matches.
     */
    public MessagePush getMessagePushByDeviceId(String userId, String familyId, String taskId) {
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                " and %s=? ", "userId", "familyId", "taskId", "delFlag"),
                new String[]{userId, familyId, taskId, "0"});
    }

    /**
     * Returns every row with delFlag 0 whose uid equals keyId and whose type is 28, 29 or 30. The
     * three types are written into the SQL text rather than passed as arguments.
     */
    public List<MessagePush> getMessagePushByDeviceIdInType(String familyId, String keyId) {
        return super.getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s in (28,29,30)",
                "familyId", "uid", "delFlag"
                , "type"), new String[]{familyId, keyId, "0"});
    }

    /**
     * No delFlag filter here, so rows with any delFlag can match. The int type is passed as its
     * string form, e.g. 5 becomes "5".
     */
    public MessagePush getMessagePushByType(String familyId, String keyId, int type) {
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                " order by %s desc", "familyId", "taskId",
                "type", "updateTime"), new String[]{familyId, keyId, type + ""});
    }

    /**
     * Narrows the three-argument lookup by authorizedId, still without a delFlag filter.
     */
    public MessagePush getMessagePushByType(String familyId, String taskId, int type, int authorizedId) {
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                " and %s=? order by %s desc", "familyId", "taskId",
                "type", "authorizedId", "updateTime"),
                new String[]{familyId, taskId, type + "", authorizedId + ""});
    }

    /**
     * Requires userId and delFlag 0, and has no ordering clause.
     */
    public MessagePush getMessagePushByType(String userId, String familyId, String taskId, int type) {
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                " and %s=? and %s=?", "userId", "familyId",
                "taskId", "type", "delFlag"),
                new String[]{userId, familyId, taskId, type + "", "0"});
    }

    /**
     * Matches all four identifiers with no delFlag filter and no ordering.
     * getMessagePushByUidAndType below adds type to the same match.
     */
    public MessagePush getMessagePushByUid(String uid, String userId, String familyId, String taskId) {
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                " and %s=?", "uid", "userId",
                "familyId", "taskId"), new String[]{uid, userId, familyId, taskId});
    }

    public MessagePush getMessagePushByUidAndType(String uid, String userId, String familyId, String taskId, int type) {
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                " and %s=? and %s=?", "uid", "userId",
                "familyId", "taskId", "type"),
                new String[]{uid, userId, familyId, taskId, type + ""});
    }

    /**
     * 按userId、familyId和type查询未删除的推送设置，userId或familyId为空时返回null
     */
    public MessagePush getParentsMessagePushByType(String userId, String familyId, int type) {
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(familyId)) {
            return null;
        }
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                        " and %s=?", "userId", "familyId",
                "type", "delFlag")
                , new String[]{userId, familyId, type + "", "0"});
    }

    /**
     * 按familyId和type查询最新的未删除推送设置，familyId为空时返回null
     */
    public MessagePush getParentsMessagePushByType(String familyId, int type) {
        if (StringUtil.isEmpty(familyId)) {
            return null;
        }
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                        " order by %s desc", "familyId",
                "type", "delFlag", "updateTime")
                , new String[]{familyId, type + "", "0"});
    }

    /**
     * Unlike the single-row getters, returns every row with delFlag 0 that matches user, family
     * and type.
     */
    public List<MessagePush> getUserMessagePushesByType(String userId, String familyId, int type) {
        return super.getListData(String.format(Locale.ENGLISH, "%s=? and %s=?" +
                        " and %s=? and %s=?", "userId", "familyId",
                "type", "delFlag")
                , new String[]{userId, familyId, type + "", "0"});
    }

    /**
     * Hands deleteData a selection on all four columns, so settings for other authorizedId values
     * of the same task are left alone. delFlag is not checked.
     */
    public void deleteMessagePush(String familyId, String taskId, int type, int authorizedId) {
        super.deleteData(String.format(Locale.ENGLISH, "%s=? and %s=?" +
                " and %s=? and %s=?", "familyId", "taskId"
                , "type", "authorizedId"), new String[]{familyId,
                taskId, type + "", authorizedId + ""});
    }

    /**
     * Covers every type and taskId stored under this family for the given uid.
     */
    public void deleteMessagePush(String familyId, String uid) {
        super.deleteData(String.format(Locale.ENGLISH, "%s=? and %s=?",
                "familyId", "uid"), new String[]{familyId, uid});
    }

    /**
     * 按familyId、taskId、authorizedId和type查询最新的未删除推送设置
     */
    public MessagePush selLockMessagePush(String familyId, String keyId, int authorizedId, int type) {
        return super.getData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?" +
                        " and %s=? and %s=? order by %s desc", "familyId",
                "taskId", "authorizedId", "type",
                "delFlag", "updateTime"),
                new String[]{familyId, keyId, authorizedId + "", type + "", "0"});
    }

    @Override
    public ContentValues getContentValues(MessagePush table) {
        // Base columns come from getBaseContentValues. The names used below must match the ones
        // getSingleData reads.
        ContentValues contentValues = getBaseContentValues(table);
        contentValues.put("pushId", table.getPushId());
        contentValues.put("userId", table.getUserId());
        contentValues.put("type", table.getType());
        // An empty familyId falls back to FamilyCache.getCurrentFamilyId(). A setting built
        // without a family, such as the default from getMessagePush, is therefore stored under the
        // current family.
        if (!TextUtils.isEmpty(table.getFamilyId())) {
            contentValues.put("familyId", table.getFamilyId());
        } else {
            contentValues.put("familyId", FamilyCache.getCurrentFamilyId());
        }
        contentValues.put("uid", table.getUid());
        contentValues.put("taskId", table.getTaskId());
        contentValues.put("authorizedId", table.getAuthorizedId());
        contentValues.put("isPush", table.getIsPush());
        contentValues.put("startTime", table.getStartTime());
        contentValues.put("endTime", table.getEndTime());
        contentValues.put("week", table.getWeek());
        contentValues.put("day", table.getDay());
        return contentValues;
    }

    @Override
    public MessagePush getSingleData(Cursor cursor) {
        MessagePush table = new MessagePush();
        // setCommonEnd fills the shared base fields before the table-specific ones. Every column
        // name read here must match what getContentValues writes, or getColumnIndex finds no
        // column.
        setCommonEnd(cursor, table);
        table.setPushId(cursor.getString(cursor.getColumnIndex("pushId")));
        table.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        table.setType(cursor.getInt(cursor.getColumnIndex("type")));
        table.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        table.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        table.setTaskId(cursor.getString(cursor.getColumnIndex("taskId")));
        table.setAuthorizedId(cursor.getInt(cursor.getColumnIndex("authorizedId")));
        table.setIsPush(cursor.getInt(cursor.getColumnIndex("isPush")));
        table.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
        table.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
        table.setWeek(cursor.getInt(cursor.getColumnIndex("week")));
        table.setDay(cursor.getInt(cursor.getColumnIndex("day")));
        return table;
    }

    @Override
    public void insertData(MessagePush table) {
        // pushId plus userId form the selection that identifies an existing row, so the same
        // pushId under two userIds gives two separate selections.
        super.insertData(table, String.format(Locale.ENGLISH, "%s=? and %s=?", "pushId",
                "userId"), new String[]{table.getPushId(), table.getUserId()});
        // Only type 11 settings touch the energy reminder; rows of other types are just stored.
        if (table.getType() == 11) {
            MyLogger.hlog().i("MessagePush:" + table);
            // The reminder is refreshed only for a row with delFlag 0 whose family equals
            // FamilyManager's current family, or whose familyId is empty and so was stored under
            // the current family. Rows for other families are stored without touching
            // it.
            if (table.getDelFlag() == 0 && (StringUtil.isEmpty(table.getFamilyId()) ||
                    table.getFamilyId().equals(FamilyManager.getCurrentFamilyId()))) {
                EnergyRemindService.updateReminder(ViHomeApplication.getContext(), true);
            }
        }
    }
}
