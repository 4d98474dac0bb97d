package com.zenlavex.homemate.model.bind.remote;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.RemoteBind;

public class NAddRemoteBind {
    protected BaseResultListener eventDataListener;
    public NAddRemoteBind() {
    }
    public NAddRemoteBind(Object o0) {
    }
    public void addBinds(String s0, Object o1, RemoteBind remoteBind) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
