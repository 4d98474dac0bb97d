package com.zenlavex.homemate.model.bind.remote;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.RemoteBind;

public class NModifyRemoteBind {
    protected BaseResultListener eventDataListener;
    public NModifyRemoteBind() {
    }
    public NModifyRemoteBind(Object o0) {
    }
    public void modify(String s0, Object o1, RemoteBind remoteBind) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
