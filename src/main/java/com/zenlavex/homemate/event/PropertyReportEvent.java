/*
 * Device status report holding the raw report fields together with the PayloadData, Device and
 * DeviceStatus objects passed alongside them. The full constructor fixes result at 0, so isSuccess
 * is true for events built through it. Every field is private and set only in that constructor, so
 * an instance does not change afterwards.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.PayloadData;

/**
 * 设备状态上报（cmd 42）：上报的设备、状态值和更新后的状态
 */
public class PropertyReportEvent extends BaseEvent {
    /**
     * Kept separate from the inherited cmd, which the constructor takes as its own first argument.
     */
    private int reportCmd;
    private String deviceId;
    private int statusType;
    private int deviceType;
    private int appDeviceId;
    /**
     * value1 to value4 are stored exactly as passed, with no conversion or range check here.
     */
    private int value1;
    private int value2;
    private int value3;
    private int value4;
    private int alarmType;
    /**
     * These three objects are stored as given; nothing in this class checks them for null.
     */
    private PayloadData payloadData;
    private Device device;
    private DeviceStatus deviceStatus;

    public PropertyReportEvent() {
    }

    public PropertyReportEvent(int cmd, long serial, int reportCmd, String uid, String deviceId, int statusType, int deviceType,
                               int appDeviceId, int value1, int value2, int value3, int value4, int alarmType,
                               PayloadData payloadData, Device device, DeviceStatus deviceStatus) {
        super(cmd, serial, uid, 0);
        this.reportCmd = reportCmd;
        this.deviceId = deviceId;
        this.statusType = statusType;
        this.deviceType = deviceType;
        this.appDeviceId = appDeviceId;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.alarmType = alarmType;
        this.payloadData = payloadData;
        this.device = device;
        this.deviceStatus = deviceStatus;
    }

    public int getReportCmd() {
        return reportCmd;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getStatusType() {
        return statusType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getAppDeviceId() {
        return appDeviceId;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
    }

    public int getValue4() {
        return value4;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public PayloadData getPayloadData() {
        return payloadData;
    }

    public Device getDevice() {
        return device;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
