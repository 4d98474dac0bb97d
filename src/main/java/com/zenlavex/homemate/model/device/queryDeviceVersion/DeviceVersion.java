/*
 * Value object filled once by its constructor and read through four getters, with no setters; the
 * protected fields remain reachable from subclasses and the same package.
 */
package com.zenlavex.homemate.model.device.queryDeviceVersion;

import org.json.JSONArray;

/**
 * 要查询新版本的一个目标：targetType 0为网关uid下的设备（target），firmwareArray为要查的固件类型
 */
public class DeviceVersion {
    protected JSONArray firmwareArray;
    protected String target;
    protected int targetType;
    protected String uid;

    /**
     * The JSONArray reference is stored as passed, so later changes to it show here.
     */
    public DeviceVersion(String uid, int targetType, String target, JSONArray firmwareArray) {
        this.uid = uid;
        this.targetType = targetType;
        this.target = target;
        this.firmwareArray = firmwareArray;
    }

    public JSONArray getFirmwareArray() {
        return firmwareArray;
    }
    public String getTarget() {
        return target;
    }
    public int getTargetType() {
        return targetType;
    }
    public String getUid() {
        return uid;
    }
}
