package com.zenlavex.homemate.model.clotheshorse;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class ClotheShorseControl {
    protected BaseResultListener eventDataListener;
    public ClotheShorseControl() {
    }
    public ClotheShorseControl(Object o0) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public void startClotheShorseControl(String s0, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9) {
    }
}
