package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class Reset {
    protected BaseResultListener eventDataListener;
    public Reset() {
    }
    public Reset(Object o0) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public void startReset(String s0, String s1, int i2) {
    }
}
