package com.zenlavex.homemate.model.bind.remote;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class NDeleteRemoteBind {
    protected BaseResultListener eventDataListener;
    public NDeleteRemoteBind() {
    }
    public NDeleteRemoteBind(Object o0) {
    }
    public void delete(String s0, String s1) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
