/*
 * Sends a delay-time setting for a light device or group as command 118 through one shared
 * instance, and applies the confirmed result locally. A start method builds two pending
 * DeviceSetting records, one for the time value and one for the enable flag, and then sends the
 * request asynchronously. Those records stay in instance fields until the reply arrives, so a
 * second start before that reply replaces them. Replies and async failures both arrive as a
 * LevelDelayTimeEvent handled on the main thread. On success the handler writes the group or the
 * setting records, then calls onLevelDelayTimeResult and any attached listener.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.bo.group.DeviceGroup;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.DeviceGroupDao;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.LevelDelayTimeEvent;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * @Description:底灯延时开关
 */
public class LevelDelayTime extends BaseRequest {


    /**
     * The type read back from the reply picks where a success is stored: SET_TYPE_GROUP updates
     * the DeviceGroup table, and any other value stores the two pending DeviceSetting rows.
     */
    public static final int SET_TYPE_DEVICE = 0;
    public static final int SET_TYPE_GROUP = 1;
    private static final String TAG = LevelDelayTime.class.getSimpleName();
    public static final transient String PARAMID = "paramId";
    public static final transient String DELAYTIME = "delayTime";
    public static final transient String SET_TYPE_KEY = "type";


    /**
     * Created eagerly behind a private constructor, so every caller shares the pending setting
     * fields below, and requests sent close together overwrite each other's pending records.
     */
    private static LevelDelayTime ourInstance = new LevelDelayTime();

    public static LevelDelayTime getInstance() {
        return ourInstance;
    }

    private LevelDelayTime() {
    }

    private int levelDalayTime;
    /**
     * Both settings are filled by a start method and are written to storage only when a
     * device-type reply succeeds.
     */
    private DeviceSetting deviceSettingTime;
    private DeviceSetting deviceSettingEnable;
    private int isEnable;


    /**
     * Wraps an async failure as a command-118 event carrying resultCode, so it goes through the
     * same onEventMainThread path as a real reply.
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int resultCode) {
        LevelDelayTimeEvent levelDelayTimeEvent = new LevelDelayTimeEvent(Cmd.VIHOME_CMD_LD, serial, uid, resultCode);
        EventBus.getDefault().post(levelDelayTimeEvent);
    }

    /**
     * 处理底灯延时设置结果
     *
     * @param event
     */
    public final void onEventMainThread(LevelDelayTimeEvent event) {
        long reSerial = event.getSerial();
        // Handles only events whose serial this request still waits on and whose command is 118;
        // anything else is logged as a serial mismatch.
        if (needProcess(reSerial) && event.getCmd() == Cmd.VIHOME_CMD_LD) {
            unregisterEvent(this);
            // When isUpdateData is true for this serial and result, the handler returns here,
            // before stopRequest, storage and the callbacks.
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                int type = event.getType();
                // For a group the reply's device id is looked up as a group id, and paramId
                // decides the field: "brightness_delay_time" sets slow brightness,
                // "close_delay_time" sets slow out, and any other id saves the group unchanged.
                if (type == SET_TYPE_GROUP) {
                    String groupId = event.getDeviceId();
                    String paramId = event.getParamId();
                    int delayTime = event.getDelayTime();
                    DeviceGroup deviceGroup = DeviceGroupDao.getInstance().selGroup(groupId);
                    if (deviceGroup != null) {
                        if (StringUtil.isEqual(paramId, "brightness_delay_time")) {
                            deviceGroup.setSlowBrightness(delayTime);
                        } else if (StringUtil.isEqual(paramId, "close_delay_time")) {
                            deviceGroup.setSlowOut(delayTime);
                        }
                    }
                    DeviceGroupDao.getInstance().updGroup(deviceGroup);
                } else {
                    // Stores the settings captured by the most recent start call, not values read
                    // from the event.
                    DeviceSettingDao.getInstance().insertData(deviceSettingTime);
                    DeviceSettingDao.getInstance().insertData(deviceSettingEnable);
                }
            }
            // Reached for every handled reply, success or failure, after any storage has happened.
            onLevelDelayTimeResult(event.getUid(), event.getResult(), levelDalayTime);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 底灯延时开关
     */
    public void startLevelDelayTime(String userName, String uid, String deviceId, int levelDalayTime, boolean isEnable) {
        // The setting objects are only prepared here; nothing is stored until a successful reply
        // reaches onEventMainThread.
        deviceSettingTime = new DeviceSetting();
        deviceSettingTime.setDeviceId(deviceId);
        deviceSettingTime.setParamId("level_delay_time");
        deviceSettingTime.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSettingTime.setParamValue(String.valueOf(levelDalayTime));
        this.levelDalayTime = levelDalayTime;

        deviceSettingEnable = new DeviceSetting();
        deviceSettingEnable.setDeviceId(deviceId);
        deviceSettingEnable.setParamId("level_delay_enable");
        deviceSettingEnable.setParamType(DeviceSetting.ParmType.BOOL.ordinal());
        // String.valueOf(boolean) gives "true" or "false", and that text is the stored BOOL value.
        deviceSettingEnable.setParamValue(String.valueOf(isEnable));

        RequestCommand requestCommand = CommandFactory.levelDelayTimeCmd(mContext, uid, userName, deviceId, levelDalayTime, isEnable, null);
        doRequestAsync(mContext, this, requestCommand);
    }

    /**
     * 底灯延时开关
     */
    public void startLevelDelayTime(String userName, String uid, String deviceId, int value, boolean isEnable, String paramId, int type) {
        // Like the fixed-id overload, except that the time setting uses the caller's paramId and
        // the command also carries paramId and type.
        deviceSettingTime = new DeviceSetting();
        deviceSettingTime.setDeviceId(deviceId);
        deviceSettingTime.setParamId(paramId);
        deviceSettingTime.setParamType(DeviceSetting.ParmType.INT.ordinal());
        deviceSettingTime.setParamValue(String.valueOf(value));
        levelDalayTime = value;

        deviceSettingEnable = new DeviceSetting();
        deviceSettingEnable.setDeviceId(deviceId);
        deviceSettingEnable.setParamId("level_delay_enable");
        deviceSettingEnable.setParamType(DeviceSetting.ParmType.BOOL.ordinal());
        deviceSettingEnable.setParamValue(String.valueOf(isEnable));

        RequestCommand requestCommand = CommandFactory.levelDelayTimeParamCmd(mContext, uid, userName, deviceId, value, isEnable, paramId, type);
        doRequestAsync(mContext, this, requestCommand);
    }

    /**
     * 底灯延时开关
     */
    public void startLevelDelayTime(String userName, String uid, String deviceId, int value,
                                    boolean isEnable, String paramId) {
        // Defaults to SET_TYPE_DEVICE, so a successful reply stores the DeviceSetting rows instead
        // of touching a group.
        startLevelDelayTime(userName, uid, deviceId, value, isEnable, paramId, SET_TYPE_DEVICE);
    }

    /**
     * Empty hook, called after every handled reply with the uid and result code from the event.
     */
    public void onLevelDelayTimeResult(String uid, int errorCode, int time) {

    }
}
