package com.zenlavex.homemate.model.device.queryDeviceVersion;

public class DeviceVersion {
    protected Object firmwareArray;
    protected Object target;
    protected Object targetType;
    protected String uid;
    public Object getFirmwareArray() {
        return firmwareArray;
    }
    public Object getTarget() {
        return target;
    }
    public Object getTargetType() {
        return targetType;
    }
    public String getUid() {
        return uid;
    }
}
