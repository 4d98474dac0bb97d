/*
 * Sends custom parameter settings for devices and, when a reply succeeds, writes those settings to
 * the local device-setting table. Every public setter either builds one DeviceSetting or builds a
 * JSON array of entries. Each then funnels into the nine-argument setDeviceParam. That method
 * creates the command, records the expected settings in mDeviceParamMap under the command's
 * serial, and sends it asynchronously. The reply, or an async failure reposted as a
 * DeviceSettingEvent with code 185, reaches onEventMainThread. There the serial is matched, its
 * recorded entry is removed, the table is updated on result 0, and the listener is told. The
 * static helper reuses this path to push a T1 update time and caches the time only when the
 * request succeeds.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.DeviceSettingEvent;
import com.zenlavex.homemate.sharedPreferences.BleKeyCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置设备自定义参数
 *
 */
public class DeviceSettingRequest extends BaseRequest {
    private final static String TAG = "DeviceSettingRequest";
    private Context mContext;
    /**
     * Holds the settings sent with each outstanding command, keyed by its serial. One instance can
     * have several requests in flight. setDeviceParam adds entries, onEventMainThread removes them
     * one at a time, and stopProcessResult clears them all.
     */
    private Map<Long, List<DeviceSetting>> mDeviceParamMap = new HashMap<>();
    /**
     * Each of these holds the setting built by the most recent keep-time, volume or media-type
     * call. Every call replaces it with a new object.
     */
    private DeviceSetting deviceSettingKeepTime, deviceSettingVolume, deviceSettingMediaType;

    /**
     * 设置T1设备上用户配置信息的最新的更新时间，成功后缓存该时间
     *
     * @param deviceId 设备的extAddr
     */
    public static void setT1UserUpdateTime(final String deviceId, final long userUpdateTime) {
        // A zero or negative time sends nothing and leaves the cached time as it was.
        if (userUpdateTime <= 0) {
            MyLogger.hlog().w("时间小于0，不发命令设置时间:" + userUpdateTime);
            return;
        }
        // The passed id is matched against the extAddr column. When no device matches, no request
        // is sent and no listener is attached.
        Device devoceLock = DeviceDao.getInstance().getDeviceByColumn("extAddr", deviceId);
        if (devoceLock != null) {
            MyLogger.hlog().i("更新T1设备设置表userUpdateTime到:" + userUpdateTime);
            final Context context = ViHomeApplication.getContext();
            // A new instance is made for each call, so its listener and serial map serve only this
            // one update.
            DeviceSettingRequest deviceSettingRequest = new DeviceSettingRequest(ViHomeApplication.getContext());
            deviceSettingRequest.setEventDataListener(new EventDataListener() {

                @Override
                public void onResultReturn(BaseEvent baseEvent) {
                    if (baseEvent != null) {
                        if (baseEvent.isSuccess()) {
                            // The time is cached under the device's blue extAddr only on a
                            // successful result. A failed or null event leaves the cache
                            // unchanged.
                            BleKeyCache.saveUpdateTime(devoceLock.getBlueExtAddr(), userUpdateTime);
                        }

                    }
                }
            });
            // The instance overload receives the device's stored uid and deviceId, not the extAddr
            // that was passed to the static method.
            deviceSettingRequest.setT1UserUpdateTime(devoceLock.getUid(), UserCache.getCurrentUserName(context),
                    devoceLock.getDeviceId(), userUpdateTime);
        }
    }


    public DeviceSettingRequest(Context context) {
        this.mContext = context;
    }

    @Override
    protected final void onAsyncException(String cmd, long reSerial, int result) {
        // The async failure is wrapped in an event that carries the same code 185 and the
        // request's serial. Posting it on EventBus lets onEventMainThread treat the failure
        // exactly like a reply from the device.
        DeviceSettingEvent deviceSettingEvent = new DeviceSettingEvent(Cmd.VIHOME_CMD_SET_DEVICE_PARAM, reSerial,
                result);
        EventBus.getDefault().post(deviceSettingEvent);
    }

    public final void onEventMainThread(DeviceSettingEvent deviceSettingEvent) {
        long reSerial = deviceSettingEvent.getSerial();
        // An event for another serial, or for another command code, returns here and leaves this
        // instance's map entry in place.
        if (!needProcess(reSerial) || deviceSettingEvent.getCmd() != Cmd.VIHOME_CMD_SET_DEVICE_PARAM) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }
        // The recorded settings are taken out before the isUpdateData check, so each serial's
        // entry is used at most once, whichever way the event ends.
        List<DeviceSetting> deviceSettings=mDeviceParamMap.remove(reSerial);
        unregisterEvent(this);
        // When isUpdateData returns true, the handler returns before stopRequest, the table update
        // and the listener call.
        if(isUpdateData(reSerial, deviceSettingEvent.getResult())){
            return;
        }
        stopRequest(reSerial);
        // The data source is chosen in order. First comes the event's list. Next comes its single
        // setting, but only when both deviceId and paramId are non-empty. Last comes the list
        // recorded at send time. For example, a two-entry batch whose reply carries no settings
        // writes those two recorded entries.
        if (deviceSettingEvent.getResult() == 0) {// 优先用返回的设置数据，否则用请求时记录的参数
            List<DeviceSetting> updateDeviceSettings = new ArrayList<>();
            if(!CollectionUtils.isEmpty(deviceSettingEvent.getDeviceSettings())){
                updateDeviceSettings = deviceSettingEvent.getDeviceSettings();//更新设备Event传递的设备设置数据
            }else{
                DeviceSetting deviceSetting=deviceSettingEvent.getDeviceSetting();
                if(deviceSetting!=null&&!StringUtil.isEmpty(deviceSetting.getDeviceId())&&!StringUtil.isEmpty(deviceSetting.getParamId())){
                    updateDeviceSettings.add(deviceSetting);
                }else if(CollectionUtils.isNotEmpty(deviceSettings)){
                    updateDeviceSettings=deviceSettings;
                }
            }
            // Nothing is written when all three sources are empty. A non-zero result skips the
            // write entirely.
            if (CollectionUtils.isNotEmpty(updateDeviceSettings)) {
                DeviceSettingDao.getInstance().updateListData(updateDeviceSettings);
            }
        }
        // The listener runs for every event that passes the serial check, failures included.
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(deviceSettingEvent);
        }
    }

    /**
     * 设置continuous_dialogue是否连续对话
     *
     * @param uid
     * @param userName
     * @param deviceId
     * @param value
     */
    public void setContinuousDialogueSetting(String uid, String userName, final String deviceId, final int value) {
        // The value is sent as a one-entry array. This makes setDeviceParam take its batch branch,
        // which parses the array back into DeviceSetting objects for the map.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("paramId", "continuous_dialogue");
            // The paramType sent is the ordinal of ParmType.INT, so reordering that enum changes
            // the number sent.
            jsonObject.put("paramType", DeviceSetting.ParmType.INT.ordinal());
            jsonObject.put("paramValue", String.valueOf(value));
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // paramId, paramType and paramValue are passed as empty or 0 because the array carries the
        // real values.
        setDeviceParam(uid, userName, deviceId, "", 0, "", false, jsonArray, false);
    }

    /**
     * 设置面板类型
     *
     * @param uid
     * @param userName
     * @param deviceId
     * @param panelType
     */
    public void setDevicePanelType(String uid, String userName, String deviceId, int panelType) {
        DeviceSetting deviceSetting = new DeviceSetting();
        deviceSetting.setUid(uid);
        deviceSetting.setUserName(userName);
        deviceSetting.setDeviceId(deviceId);
        deviceSetting.setParamId("panel_type");
        deviceSetting.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSetting.setParamValue(String.valueOf(panelType));
        // onlyToServer is forced to false here, and onlyToDevice is not set, so it keeps whatever
        // DeviceSetting starts with.
        deviceSetting.setOnlyToServer(false);
        setDeviceParam(deviceSetting);
    }

    /**
     * 设置单个自定义参数,该方法可以复用
     *
     * @param deviceSetting
     */
    public void setDeviceParam(DeviceSetting deviceSetting) {
        // The jsonArray argument is null, which sends this through the single-setting branch. That
        // branch records a new DeviceSetting copied from these fields, not the object passed in.
        setDeviceParam(deviceSetting.getUid(), deviceSetting.getUserName(), deviceSetting.getDeviceId(),
                deviceSetting.getParamId(), deviceSetting.getParamType(), deviceSetting.getParamValue(),
                deviceSetting.isOnlyToServer(), null, deviceSetting.isOnlyToDevice());
    }


    /**
     * 设置时长参数
     *
     * @param keepTime
     */
    public void setDeviceSettingKeepTime(final String uid, final String userName, final String deviceId, String keepTime) {
        // The new setting replaces the field's previous value before the request is sent.
        deviceSettingKeepTime = new DeviceSetting();
        deviceSettingKeepTime.setUid(uid);
        deviceSettingKeepTime.setUserName(userName);
        deviceSettingKeepTime.setDeviceId(deviceId);
        deviceSettingKeepTime.setParamId("keep_time");
        deviceSettingKeepTime.setParamType(DeviceSetting.ParmType.INT.ordinal());
        // keepTime is already a String, so String.valueOf only changes a null into the text
        // "null".
        deviceSettingKeepTime.setParamValue(String.valueOf(keepTime));
        setDeviceParam(deviceSettingKeepTime);
    }

    /**
     * 设置媒体参数
     *
     * @param mediaType
     */
    public void setDeviceSettingMediaType(final String uid, final String userName, String deviceID, String mediaType) {
        deviceSettingMediaType = new DeviceSetting();
        deviceSettingMediaType.setUid(uid);
        deviceSettingMediaType.setUserName(userName);
        deviceSettingMediaType.setDeviceId(deviceID);
        deviceSettingMediaType.setParamId("media_type");
        deviceSettingMediaType.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSettingMediaType.setParamValue(String.valueOf(mediaType));
        setDeviceParam(deviceSettingMediaType);
    }

    /**
     * 设置音量大小
     *
     * @param volume
     */
    public void setDeviceSettingVolume(String uid, String userName, String deviceId, String volume) {
        deviceSettingVolume = new DeviceSetting();
        deviceSettingVolume.setUid(uid);
        deviceSettingVolume.setUserName(userName);
        deviceSettingVolume.setDeviceId(deviceId);
        deviceSettingVolume.setParamId("volume");
        deviceSettingVolume.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSettingVolume.setParamValue(String.valueOf(volume));
        setDeviceParam(deviceSettingVolume);
    }

    /**
     * 设置过滤器寿命
     *
     * @param paramValue 过滤器寿命
     */
    public void setFilterLifeSetting(String uid, String deviceId, String userName, int paramValue, boolean isOnlyServer) {
        // isOnlyServer is passed through as onlyToServer. Unlike setDevicePanelType, this caller
        // chooses it.
        DeviceSetting filterLifeSetting = new DeviceSetting();
        filterLifeSetting.setUid(uid);
        filterLifeSetting.setDeviceId(deviceId);
        filterLifeSetting.setUserName(userName);
        filterLifeSetting.setParamId("filter_lifetime");
        filterLifeSetting.setParamType(DeviceSetting.ParmType.INT.ordinal());
        filterLifeSetting.setParamValue(String.valueOf(paramValue));
        filterLifeSetting.setOnlyToServer(isOnlyServer);
        setDeviceParam(filterLifeSetting);
    }

    /**
     * 设置指示灯
     *
     * @param paramValue
     */
    public void setLiviexistLight(String uid, String deviceId, String userName, int paramValue, boolean isOnlyServer) {
        DeviceSetting setLiviexistLight = new DeviceSetting();
        setLiviexistLight.setUid(uid);
        setLiviexistLight.setDeviceId(deviceId);
        setLiviexistLight.setUserName(userName);
        setLiviexistLight.setParamId("indicator_light");
        setLiviexistLight.setParamType(DeviceSetting.ParmType.INT.ordinal());
        setLiviexistLight.setParamValue(String.valueOf(paramValue));
        setLiviexistLight.setOnlyToServer(isOnlyServer);
        setDeviceParam(setLiviexistLight);
    }


    /**
     * 设置风格
     *
     * @param paramValue
     */
    public void setLiviexistUserScene(String uid, String deviceId, String userName, int paramValue, boolean isOnlyServer) {
        DeviceSetting setLiviexistUserScene = new DeviceSetting();
        setLiviexistUserScene.setUid(uid);
        setLiviexistUserScene.setDeviceId(deviceId);
        setLiviexistUserScene.setUserName(userName);
        setLiviexistUserScene.setParamId("user_scene");
        setLiviexistUserScene.setParamType(DeviceSetting.ParmType.INT.ordinal());
        setLiviexistUserScene.setParamValue(String.valueOf(paramValue));
        setLiviexistUserScene.setOnlyToServer(isOnlyServer);
        setDeviceParam(setLiviexistUserScene);
    }

    /**
     * 批量设置门锁记录参数，key为paramId，value为paramValue
     *
     * @param uid
     * @param userName
     * @param deviceId
     * @param params
     */
    public void setLockRecordSetting(String uid, String userName, String deviceId, Map<String, Integer> params) {
        // An empty params map sends no request at all.
        if (!CollectionUtils.isEmpty(params)) {
            JSONArray jsonArray = new JSONArray();
            try {
                for (Map.Entry<String, Integer> entry : params.entrySet()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("deviceId", deviceId);
                    jsonObject.put("paramId", entry.getKey());
                    jsonObject.put("paramType", DeviceSetting.ParmType.INT.ordinal());
                    // The value goes into the JSON as a number, whereas the other array builders
                    // in this class put a string.
                    jsonObject.put("paramValue", entry.getValue());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setDeviceParam(uid, userName, deviceId, "", 0, "", false, jsonArray, false);
        }
    }

    /**
     * 设置是否记忆灯上一次状态
     *
     * @param deviceId
     * @param userName
     * @param paramValue
     */
    public void settLightPowerRemenber(String uid, String deviceId, String userName, int paramValue, boolean isOnlyServer) {
        DeviceSetting settLightPowerRemenber = new DeviceSetting();
        settLightPowerRemenber.setUid(uid);
        settLightPowerRemenber.setDeviceId(deviceId);
        settLightPowerRemenber.setUserName(userName);
        settLightPowerRemenber.setParamId("power_status");
        settLightPowerRemenber.setParamType(DeviceSetting.ParmType.INT.ordinal());
        settLightPowerRemenber.setParamValue(String.valueOf(paramValue));
        settLightPowerRemenber.setOnlyToServer(isOnlyServer);
        setDeviceParam(settLightPowerRemenber);
    }

    /**
     * 零冷水设置
     */
    public void setZeroColdWaterSetting(String uid, final String deviceId, final String userName, JsonObject json, boolean isOnlyServer) {
        DeviceSetting deviceSetting = new DeviceSetting();
        deviceSetting.setUid(uid);
        deviceSetting.setDeviceId(deviceId);
        deviceSetting.setUserName(userName);
        deviceSetting.setParamId("zero_cold_water");
        deviceSetting.setParamType(DeviceSetting.ParmType.JSON.ordinal());
        // A null json leaves paramValue unset, and the request is sent anyway.
        if (json != null) {
            deviceSetting.setParamValue(json.toString());
        }
        deviceSetting.setOnlyToServer(isOnlyServer);
        setDeviceParam(deviceSetting);
    }

    @Override
    public void stopProcessResult() {
        // Clearing the map means a reply arriving later finds no recorded settings. On success it
        // can then only use data carried in the event itself.
        super.stopProcessResult();
        mDeviceParamMap.clear();
    }

    /**
     * 设备基本参数设置
     *
     * @param uid
     * @param userName
     * @param deviceId
     * @param paramId
     * @param paramType
     * @param paramValue
     * @param onlyToServer
     * @param jsonArray
     * @param onlyToDevice
     */
    public void setDeviceParam(String uid, String userName, String deviceId, String paramId, int paramType, String paramValue,
                               boolean onlyToServer, JSONArray jsonArray, boolean onlyToDevice) {
        // The command is created first because its serial becomes the key under which the sent
        // settings are recorded.
        final RequestCommand command = CommandFactory.createSetDeviceParamCommand(mContext, userName, uid, deviceId, paramId, paramType, paramValue,
                onlyToServer, jsonArray, onlyToDevice);
        if (jsonArray != null) {//批量设置，记录参数数组
            Json json = Json.get();
            String strList = jsonArray.toString();
            // The array is parsed back into DeviceSetting objects. The JSON entries built in this
            // class carry no uid, so it is filled in below.
            List<DeviceSetting> deviceSettings = json.toList(strList, DeviceSetting[].class);

            mDeviceParamMap.put(command.getSerial(), deviceSettings);
            // Only entries whose uid is empty receive the caller's uid. An empty uid argument
            // leaves every entry unchanged.
            if (!TextUtils.isEmpty(uid)) {
                for (DeviceSetting deviceSetting : deviceSettings) {
                    if (TextUtils.isEmpty(deviceSetting.getUid())) {
                        deviceSetting.setUid(uid);
                    }
                }
            }
        } else {
            // The single-setting record copies uid, deviceId, value, id and type. It does not copy
            // userName or the only-to flags.
            List<DeviceSetting> deviceSettings = new ArrayList<>();
            DeviceSetting deviceSetting = new DeviceSetting();
            deviceSetting.setUid(uid);
            deviceSetting.setDeviceId(deviceId);
            deviceSetting.setParamValue(paramValue);
            deviceSetting.setParamId(paramId);
            deviceSetting.setParamType(paramType);
            deviceSettings.add(deviceSetting);
            mDeviceParamMap.put(command.getSerial(), deviceSettings);
        }
        MyLogger.kLog().d("设置的参数：" + mDeviceParamMap);
        // The request is sent only after its settings are recorded, so the reply handler can
        // always find them by serial.
        doRequestAsync(mContext, this, command);
    }

    /**
     * 设置T1上用户配置信息的最新的更新时间
     *
     * @param uid
     * @param userName
     * @param deviceId
     * @param userUpdateTime
     */
    public void setT1UserUpdateTime(String uid, String userName, String deviceId, long userUpdateTime) {
        // The time is sent as its decimal string under INT type; for example, 1500 becomes "1500".
        DeviceSetting deviceSetting = new DeviceSetting();
        deviceSetting.setUid(uid);
        deviceSetting.setUserName(userName);
        deviceSetting.setDeviceId(deviceId);
        deviceSetting.setParamId("userUpdateTime");
        deviceSetting.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSetting.setParamValue(String.valueOf(userUpdateTime));
        setDeviceParam(deviceSetting);
    }

    /**
     * 设置报警延迟时间
     *
     * @param paramValue
     */
    public void setSensorAlarmDelayTime(String uid, String deviceId, String userName, int paramValue, boolean isOnlyServer) {
        DeviceSetting setSensorAlarmDelayTime = new DeviceSetting();
        setSensorAlarmDelayTime.setUid(uid);
        setSensorAlarmDelayTime.setDeviceId(deviceId);
        setSensorAlarmDelayTime.setUserName(userName);
        setSensorAlarmDelayTime.setParamId("alarm_delay_time");
        setSensorAlarmDelayTime.setParamType(DeviceSetting.ParmType.INT.ordinal());
        setSensorAlarmDelayTime.setParamValue(String.valueOf(paramValue));
        setSensorAlarmDelayTime.setOnlyToServer(isOnlyServer);
        setDeviceParam(setSensorAlarmDelayTime);
    }

    /**
     * 设置信号增强
     *
     * @param deviceId
     * @param userName
     * @param uid
     * @param paramValue
     * @param isOnlyServer
     */
    public void setSignalEnhancement(String uid, String deviceId, String userName, boolean paramValue, boolean isOnlyServer) {
        DeviceSetting deviceSetting = new DeviceSetting();
        deviceSetting.setUid(uid);
        deviceSetting.setDeviceId(deviceId);
        deviceSetting.setUserName(userName);
        deviceSetting.setParamId("signal_enhancement");
        // Under BOOL type the value is sent as the text "true" or "false".
        deviceSetting.setParamType(DeviceSetting.ParmType.BOOL.ordinal());
        deviceSetting.setParamValue(String.valueOf(paramValue));
        deviceSetting.setOnlyToServer(isOnlyServer);
        setDeviceParam(deviceSetting);
    }

    /**
     * 唤醒词设置
     */
    public void setWakeUpWordsSetting(String uid, String userName, String deviceId, String wakeup) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("paramId", "wakeup");
            // The wake-up words are sent unchanged under TEXT type, unlike the INT entries, whose
            // values are converted to strings.
            jsonObject.put("paramType", DeviceSetting.ParmType.TEXT.ordinal());
            jsonObject.put("paramValue", wakeup);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setDeviceParam(uid, userName, deviceId, "", 0, "", false, jsonArray, false);
    }

    /**
     * 设置免唤醒功能
     */
    public void setWakeupNearbySetting(final String uid, String userName, String deviceId, int value) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("paramId", "wakeup_nearby");
            jsonObject.put("paramType", DeviceSetting.ParmType.INT.ordinal());
            jsonObject.put("paramValue", String.valueOf(value));
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setDeviceParam(uid, userName, deviceId, "", 0, "", false, jsonArray, false);
    }

}
