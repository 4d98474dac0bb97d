package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.FrequentlyMode;

public class SetFrequentlyMode {
    protected BaseResultListener eventDataListener;
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public void setFrequentlyMode(String s0, String s1, FrequentlyMode frequentlyMode, int i3) {
    }
}
