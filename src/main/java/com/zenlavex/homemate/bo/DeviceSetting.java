/*
 * Represents one device setting as a paramId plus a text paramValue, tagged with an integer
 * paramType and with two flags that say whether the setting is stored only on the server or only
 * on the device. Most string constants name individual settings. PARAM_ID, PARAM_TYPE, PARAM_VALUE
 * and the two IS_ONLY constants instead match field names. isEnable reads the text value as a
 * boolean, and the static getParamType turns a ParmType constant into the integer code kept in
 * paramType.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * 设备设置参数
 */
public class DeviceSetting extends BaseBo implements Serializable {
    public static final transient String ELETRIC_TIME = "eletric_time";
    /**
     * 纱门不关报警
     */
    public static final transient String UNCLOSED_ALARM = "unclosed_alarm";
    /**
     * 守护时间
     */
    public static final transient String ENABLE_PROTECT = "enable_protect";
    public static final transient String ENABLE_SHUTDOWN = "enable_shutdown";
    /**
     * 滤芯寿命
     */
    public static final transient String FILTER_LIFETIME = "filter_lifetime";
    /**
     * 保持时间
     */
    public static final transient String KEEP_TIME = "keep_time";
    /**
     * 音量
     */
    public static final transient String VOLUME = "volume";
    /**
     * 用户场景
     */
    public static final transient String USER_SCENE = "user_scene";

    /**
     * 紧急外开
     */
    public static final transient String GENERAL_GATE = "general_gate";
    /**
     * 上电默认状态
     */
    public static final transient String POWER_ON_DEFAULT_STATE = "power_on_default_state";
    /**
     * 电源报警屏蔽
     */
    public static final transient String POWER_ALARM_MASK = "power_alarm_mask";
    /**
     * 键盘操作报警
     */
    public static final transient String KEY_ALARM = "key_alarm";
    /**
     * 指示灯
     */
    public static final transient String INDICATOR_LIGHT = "indicator_light";
    /**
     * 亮度延迟
     */
    public static final transient String LEVEL_DELAY_ENABLE = "level_delay_enable";
    /**
     * Time value paired with the LEVEL_DELAY_ENABLE switch above; OFF_DELAY_ENABLE and
     * OFF_DELAY_TIME below form the same enable-and-time pair.
     */
    public static final transient String LEVEL_DELAY_TIME = "level_delay_time";
    /**
     * 关闭延迟
     */
    public static final transient String OFF_DELAY_ENABLE = "off_delay_enable";
    public static final transient String OFF_DELAY_TIME = "off_delay_time";
    /**
     * 灯光渐变时间
     */
    public static final transient String BRIGHTNESS_DELAY_TIME = "brightness_delay_time";
    /**
     * 检测灵敏度
     */
    public static final transient String DETECTION_SENSITIVITY = "detection_sensitivity";
    /**
     * 电量监测
     */
    public static final transient String ELECTRIC_VALUE = "electric_value";
    /**
     * 硬件开关
     */
    public static final transient String HARDWARE_LOCK = "hw_onoff_status";
    /**
     * 延时关断时间
     */
    public static final transient String CLOSE_DELAY_TIME = "close_delay_time";
    /**
     * 面板类型
     */
    public static final transient String PANEL_TYPE = "panel_type";

    /**
     * 媒体类型
     */
    public static final transient String MEDIA_TYPE = "media_type";

    /**
     * 子设备类型
     */
    public static final transient String SUB_DEVICE_TYPE = "sub_device_type";

    public static final transient String DEVICE_SETTINGS = "deviceSettings";

    /**
     * 开门记录是否可见,0是可以查看其他人的开门记录，1是只能查看自己的开门记录
     */
    public static final transient int DOOR_USER_RECORD_VISIBLE = 0;
    public static final transient int DOOR_USER_RECORD_INVISIBLE = 1;

    /**
     * 用户更新时间
     */
    public static final transient String USER_UPDATE_TIME = "userUpdateTime";

    /**
     * 是否离线后通知用户
     */
    public static final transient String DEVICE_LEAVE_OFFLINE = "DeviceLeaveOffline";


    /**
     * Pinned so serialized settings stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = -5447468389597128448L;

    /**
     * PARAM_ID, PARAM_TYPE and PARAM_VALUE equal the names of the three fields that hold a
     * setting, so they can serve as keys for them.
     */
    public static final transient String PARAM_ID = "paramId";

    public static final transient String PARAM_TYPE = "paramType";


    public static final transient String PARAM_VALUE = "paramValue";

    /**
     * 是否只保存在服务器
     */
    public static final transient String IS_ONLY_TO_SERVER = "isOnlyToServer";

    /**
     * 是否只保存在设备
     */
    public static final transient String IS_ONLY_TO_DEVICE = "isOnlyToDevice";

    /**
     * 零冷水
     */
    public static final String ZERO_COLD_WATER = "zero_cold_water";
    /**
     * 排序权重
     */
    public static final String SORT_WEIGHT = "sort_weight";

    /**
     * 断电状态
     */
    public static final String SWITCH_POWER_STATE = "power_status";

    /**
     * 信号增强
     */
    public static final String SIGNAL_ENHANCEMENT = "signal_enhancement";
    /**
     * 冬夏转换
     */
    public static final String WINTER_MODE = "winter_mode";
    /**
     * 传感器的报警延时时间
     */
    public static final String SENSOR_ALARM_DELAY_TIME = "alarm_delay_time";

    /**
     * 面板类型对应的extAddr
     */
    public static final String SWITCH_PANEL_TYPE_EXTADDR = "panel_type_extaddr";
    /**
     * 摇杆开关的动作类型
     */
    public static final String ROCKER_SWITCH_ACTION_TYPE = "rockerSwitchActionType";

    /**
     * 所属的设备ID
     */
    private String deviceId;

    /**
     * paramId
     */
    private String paramId;
    /**
     * paremType
     */
    private int paramType;
    /**
     * paramValue
     */
    private String paramValue;

    /**
     * 是否开启
     */
    private transient boolean enabled;
    /**
     * 是否只保存在服务器
     */
    private boolean isOnlyToServer;
    /**
     * 是否只保存在设备
     */
    private boolean isOnlyToDevice;


    public String getDeviceId() {
        return deviceId;
    }

    public String getParamId() {
        return paramId;
    }

    public int getParamType() {
        return paramType;
    }

    /**
     * Always text, whatever paramType says; isEnable is the only conversion this class performs on
     * it.
     */
    public String getParamValue() {
        return paramValue;
    }

    /**
     * True only when paramValue is "1" or, ignoring case, "true": "TRUE" gives true, while "0",
     * "yes" or "2" give false. It reads paramValue directly, not the transient enabled field, so
     * the two can disagree.
     */
    public boolean isEnable() {
        return paramValue.equalsIgnoreCase("1") || paramValue.equalsIgnoreCase(String.valueOf(true));
    }

    public boolean isOnlyToDevice() {
        return isOnlyToDevice;
    }

    public boolean isOnlyToServer() {
        return isOnlyToServer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The setters drop the "is" prefix while the fields keep it, so setOnlyToDevice stores into
     * isOnlyToDevice and setOnlyToServer into isOnlyToServer.
     */
    public void setOnlyToDevice(boolean onlyToDevice) {
        isOnlyToDevice = onlyToDevice;
    }

    public void setOnlyToServer(boolean onlyToServer) {
        isOnlyToServer = onlyToServer;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    /**
     * The label isEnable prints the transient enabled field, not the result of isEnable(), and
     * isOnlyToDevice is not printed.
     */
    @Override
    public String toString() {
        return "DeviceSetting{" +
                "deviceId='" + deviceId + '\'' +
                ", paramId='" + paramId + '\'' +
                ", paramType=" + paramType +
                ", paramValue='" + paramValue + '\'' +
                ", isEnable=" + enabled +
                ", isOnlyToServer=" + isOnlyToServer +
                '}';
    }

    /**
     * Declaration order matches the codes that getParamType returns, so each constant's ordinal
     * equals its code, from KEEP at 0 to CUSTOM at 7.
     */
    public static enum ParmType {
        KEEP,
        BOOL,
        INT,
        FLOAT,
        TEXT,
        BINARY,
        JSON,
        CUSTOM
    }

    /**
     * KEEP has no case and so keeps the initial 0; INT, for example, falls into its case and
     * returns 2. A constant added to ParmType without a matching case would also return 0.
     */
    public static int getParamType(ParmType type) {
        int result = 0;
        switch (type) {
            case BOOL:
                result = 1;
                break;
            case INT:
                result = 2;
                break;
            case FLOAT:
                result = 3;
                break;
            case TEXT:
                result = 4;
                break;
            case BINARY:
                result = 5;
                break;
            case JSON:
                result = 6;
                break;
            case CUSTOM:
                result = 7;
                break;
        }
        return result;
    }
}
