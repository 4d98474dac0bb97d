// Stand-in for the Tuya SDK's device bean (DeviceBean).
package com.tuya.smart.sdk.bean;

import java.util.Map;

public class DeviceBean {
    private final String devId;
    private final Boolean isOnline;
    private final Map<String, Object> dps;

    public DeviceBean(String devId, Boolean isOnline, Map<String, Object> dps) {
        this.devId = devId;
        this.isOnline = isOnline;
        this.dps = dps;
    }

    public String getDevId() {
        return devId;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public Map<String, Object> getDps() {
        return dps;
    }
}
