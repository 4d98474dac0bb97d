package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.EventDataListener;

public class AddDevice {
    protected EventDataListener eventDataListener;
    public AddDevice() {
    }
    public AddDevice(Object o0) {
    }
    public void onAddDeviceResult(String uid, long time, int result, int count) {
    }
    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }
    public void startAddAlloneDevice(String s0, String s1, String s2, int i3, String s4, String s5, String s6, String s7) {
    }
    public void startAddDevice(String s0, String s1, String s2, int i3, String s4, String s5, String s6) {
    }
    public void startAddIrSonDevice(String s0, String s1, int i2, String s3, int i4, String s5, String s6, String s7, String s8, int i9) {
    }
    public void startAddMpGglSonDevice(String s0, String s1, int i2, String s3, int i4, String s5, String s6, String s7, String s8, String s9, String s10, int i11) {
    }
    public void startAddRfSonDevice(String s0, String s1, int i2, String s3, int i4, String s5, String s6, String s7, String s8) {
    }
}
