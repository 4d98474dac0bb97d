/*
 * Uploads locally stored door-lock setting changes for the current family. execute calls doReport,
 * which loads the DataModifyRecord rows of type "LockConfig". If there are none, the task finishes
 * at once. Otherwise getSetting turns each record into a JSON setting object, and a
 * DeviceSettingRequest sends them together. Its listener deletes the stored records only on
 * success and ends the task either way. stopTask stops that request.
 */
package com.zenlavex.homemate.device.lock;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.DataModifyRecord;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.task.HMTask;
import com.zenlavex.homemate.dao.DataModifyRecordDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.DeviceSettingRequest;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传门锁配置信息的task
 **/

public class UploadDoorLockConfigTask extends HMTask {
    /**
     * Assigned only when there are records to send; after a run with no records it holds whatever
     * an earlier run left, or null.
     */
    DeviceSettingRequest mDeviceSettingRequest;

    private void doReport() {
        final DataModifyRecordDao dataModifyRecordDao = new DataModifyRecordDao();
        // The "LockConfig" type here must match the one used in the delete inside the callback, or
        // sent records would stay stored and be sent again.
        List<DataModifyRecord> dataModifyRecords = dataModifyRecordDao.getDataModifyRecordListByDataType(FamilyManager.getCurrentFamilyId(), "LockConfig");
        MyLogger.kLog().d("检测是否有门锁配置需要上报.dataModifyRecords=" + dataModifyRecords);
        if (CollectionUtils.isNotEmpty(dataModifyRecords)) {
            mDeviceSettingRequest = new DeviceSettingRequest(ViHomeApplication.getContext());
            mDeviceSettingRequest.setEventDataListener(new EventDataListener() {
                @Override
                public void onResultReturn(BaseEvent event) {
                    if (event.isSuccess()) {
                        // The family id is read again when the result arrives, not reused from the
                        // query above.
                        dataModifyRecordDao.delDataModifyRecordByType("LockConfig", FamilyManager.getCurrentFamilyId());
                    }
                    // Called on success and failure alike, so the task ends once a result comes
                    // back.
                    taskFinish();
                }
            });
            JSONArray setting = getSetting(dataModifyRecords);
            mDeviceSettingRequest.setDeviceParam("",
                    UserCache.getCurrentUserName(ViHomeApplication.getContext()),
                    "",
                    "",
                    0,
                    "",
                    true,
                    setting,
                    false
            );
        } else {
            taskFinish();
        }
    }

    private JSONArray getSetting(List<DataModifyRecord> dataModifyRecords) {
        JSONArray jsonArray = new JSONArray();
        for (DataModifyRecord record : dataModifyRecords) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("uid", record.getUid());
                jsonObject.put("deviceId", record.getDeviceId());
                jsonObject.put("paramId", record.getItem());
                // paramType is always the INT ordinal, whatever the value holds; reordering
                // DeviceSetting.ParmType would change the number sent.
                jsonObject.put("paramType", DeviceSetting.ParmType.INT.ordinal());
                jsonObject.put("paramValue", record.getValue());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                // A record that fails to serialize is left out, and the remaining records are
                // still sent.
                e.printStackTrace();
            }

        }
        return jsonArray;
    }

    @Override
    public void execute() {
        doReport();
    }

    @Override
    public void stopTask() {
        BaseRequest.stopRequests(mDeviceSettingRequest);
    }
}
