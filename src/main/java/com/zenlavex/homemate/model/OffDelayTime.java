/*
 * Sends the OD command for a light's delayed switch-off and records the setting locally on
 * success. A single shared instance builds two DeviceSetting rows before sending, delay time as
 * INT and enable as BOOL, so they are ready for the success callback. A second start before the
 * reply replaces them. Success stores both rows, then reaches the listener through the fail
 * handler, the only place the listener is called.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灯光延时关闭（cmd 119）：成功后把延时时长和开关存进设备设置表（off_delay_time、off_delay_enable）
 */
public class OffDelayTime extends BaseRequest {
    /**
     * Declared in this class; setEventDataListener writes it and onMainThreadFailResult reads it.
     */
    protected BaseResultListener eventDataListener;
    private static OffDelayTime sInstance;
    private DeviceSetting deviceSettingTime;
    private DeviceSetting deviceSettingEnable;

    public static synchronized OffDelayTime getInstance() {
        if (sInstance == null) {
            sInstance = new OffDelayTime();
        }
        return sInstance;
    }

    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }

    public void startOffDelayTime(String userName, String uid, String deviceId, int delayTime, boolean enable) {
        deviceSettingTime = setting(uid, deviceId, DeviceSetting.OFF_DELAY_TIME, DeviceSetting.ParmType.INT, String.valueOf(delayTime));
        deviceSettingEnable = setting(uid, deviceId, DeviceSetting.OFF_DELAY_ENABLE, DeviceSetting.ParmType.BOOL, String.valueOf(enable));
        JSONObject jsonObject = new JSONObject();
        // A JSON error is ignored and the request is still sent with the fields put so far.
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("delayTime", delayTime);
            jsonObject.put("enable", enable);
        } catch (JSONException ignored) {
        }
        doRequestAsync(mContext, this, new RequestCommand(Cmd.VIHOME_CMD_OD, jsonObject, null));
    }

    /**
     * Stores the type as the enum's ordinal and the value as text: delay 30 gives "30", and enable
     * true gives "true".
     */
    private static DeviceSetting setting(String uid, String deviceId, String paramId, DeviceSetting.ParmType type, String value) {
        DeviceSetting deviceSetting = new DeviceSetting();
        deviceSetting.setUid(uid);
        deviceSetting.setDeviceId(deviceId);
        deviceSetting.setParamId(paramId);
        deviceSetting.setParamType(type.ordinal());
        deviceSetting.setParamValue(value);
        return deviceSetting;
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        DeviceSettingDao.getInstance().insertData(deviceSettingTime);
        DeviceSettingDao.getInstance().insertData(deviceSettingEnable);
        // Hands the event to the listener the same way a failure would.
        onMainThreadFailResult(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_OD, serial, uid, result));
    }
}
