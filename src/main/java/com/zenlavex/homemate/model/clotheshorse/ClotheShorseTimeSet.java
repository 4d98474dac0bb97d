package com.zenlavex.homemate.model.clotheshorse;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class ClotheShorseTimeSet {
    protected BaseResultListener eventDataListener;
    public Object clotheShorseTimeSet(String s0, String s1, String s2, int i3, int i4, int i5, int i6) {
        return null;
    }
    private static ClotheShorseTimeSet sInstance;
    public static synchronized ClotheShorseTimeSet getInstance() {
        if (sInstance == null) {
            sInstance = new ClotheShorseTimeSet();
        }
        return sInstance;
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
