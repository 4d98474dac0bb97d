package com.zenlavex.homemate.model.bind.remote;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.RemoteBind;
import java.util.List;

public class AddRemoteBind {
    protected BaseResultListener eventDataListener;
    public AddRemoteBind() {
    }
    public AddRemoteBind(Object o0) {
    }
    public void addBinds(String s0, String s1, List<RemoteBind> list) {
    }
    public void onAddRemoteResult(String uid, int result) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
