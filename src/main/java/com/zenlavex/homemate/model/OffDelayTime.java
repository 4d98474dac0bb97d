package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class OffDelayTime {
    protected BaseResultListener eventDataListener;
    private static OffDelayTime sInstance;
    public static synchronized OffDelayTime getInstance() {
        if (sInstance == null) {
            sInstance = new OffDelayTime();
        }
        return sInstance;
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public Object startOffDelayTime(Object o0, String s1, String s2, int i3, boolean b4) {
        return null;
    }
}
