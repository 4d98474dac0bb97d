package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class DeleteDevice {
    protected BaseResultListener eventDataListener;
    public DeleteDevice() {
    }
    public DeleteDevice(Object o0) {
    }
    public void deleteWifiDeviceOrGateway(String s0, String s1) {
    }
    public void deleteZigbeeDevice(String s0, String s1, String s2, String s3, int i4) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
