package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import java.util.List;

public class DeviceSearch {
    protected BaseResultListener eventDataListener;
    public DeviceSearch() {
    }
    public DeviceSearch(Object o0, String s1) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public void startDeviceSearch(String s0, List<String> list) {
    }
    public void startDeviceSearch(String s0, Object o1) {
    }
    public void stopSearchByApi(String s0) {
    }
}
