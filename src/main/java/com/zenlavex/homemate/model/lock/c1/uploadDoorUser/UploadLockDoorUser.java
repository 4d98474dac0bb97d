/*
 * Uploads the current family's pending door-user modify records in one command, together with the
 * cached user name and the family id. On success, the background callback deletes each sent record
 * before the main-thread callback reports 0. Failure events and async exceptions report their own
 * result code. An empty list reports 0 at once and a JSON error reports 1 at once, and neither
 * sends a request. uploadRecords is shared between the upload call and the callbacks, so a second
 * upload before the first answers replaces the list that the first success deletes.
 */
package com.zenlavex.homemate.model.lock.c1.uploadDoorUser;

import android.content.Context;

import com.zenlavex.homemate.bo.DataModifyRecord;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.DataModifyRecordDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 把本地记下的C1门锁用户修改记录（DataModifyRecord，类型C1DoorUser）上传到服务器（cmd 294）；
 * 成功后删掉已上传的记录，没有记录时直接成功，结果交给onUploadDoorUserResult
 */
public class UploadLockDoorUser extends BaseRequest {
    private final DataModifyRecordDao dataModifyRecordDao = new DataModifyRecordDao();
    private List<DataModifyRecord> uploadRecords;

    public UploadLockDoorUser() {
    }
    public UploadLockDoorUser(Context context) {
        super(context);
    }
    /**
     * Empty here; a subclass overrides it to receive 0 on success or the failing result code.
     */
    public void onUploadDoorUserResult(int result) {
    }
    public void uploadAllLockDoorUser() {
        String familyId = FamilyManager.getCurrentFamilyId();
        uploadRecords = dataModifyRecordDao.getDataModifyRecordListByDataType(familyId, DataModifyRecord.DataTypes.DOOR_USER);
        MyLogger.kLog().d("上传C1门锁用户记录:" + uploadRecords);
        if (CollectionUtils.isEmpty(uploadRecords)) {
            onUploadDoorUserResult(0);
            return;
        }
        try {
            // Json turns the records into a string, which is reparsed into a JSONArray so that
            // doorUserList nests as an array rather than as a quoted string.
            JSONObject payload = new JSONObject().put("userName", UserCache.getCurrentUserName(mContext)).put("familyId", familyId)
                    .put("doorUserList", new JSONArray(Json.get().toJson(uploadRecords)));
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_LOCK_UPLOAD_DOOR_USER, payload));
        } catch (JSONException e) {
            onUploadDoorUserResult(1);
        }
    }

    @Override
    protected void onBackgroundThreadSuccessResult(BaseEvent event) {
        // 只删已上传的记录，上传期间新加的记录留到下次
        for (DataModifyRecord record : uploadRecords) {
            // Deletes by itemUniqueId and item, the same pair that addDoorUserRecord writes.
            dataModifyRecordDao.delDataModifyRecord(record.getItemUniqueId(), record.getItem());
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        onUploadDoorUserResult(0);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onUploadDoorUserResult(event.getResult());
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onUploadDoorUserResult(result);
    }
}
