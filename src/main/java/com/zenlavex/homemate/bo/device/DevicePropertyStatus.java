/*
 * Stores one named device property and its value as strings, under a devicePropertyStatusId,
 * through plain accessors. No check ties the property to its value.
 */
package com.zenlavex.homemate.bo.device;

import com.zenlavex.homemate.bo.BaseBo;

public class DevicePropertyStatus extends BaseBo {
    protected String deviceId;
    protected String devicePropertyStatusId;
    protected String property;
    /**
     * value is a String whatever the property is, so callers must parse numeric or boolean values
     * themselves.
     */
    protected String value;
    public String getDeviceId() {
        return deviceId;
    }
    public String getDevicePropertyStatusId() {
        return devicePropertyStatusId;
    }
    public String getProperty() {
        return property;
    }
    public String getValue() {
        return value;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDevicePropertyStatusId(String devicePropertyStatusId) {
        this.devicePropertyStatusId = devicePropertyStatusId;
    }
    public void setProperty(String property) {
        this.property = property;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
