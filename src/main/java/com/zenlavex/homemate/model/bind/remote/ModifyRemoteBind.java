package com.zenlavex.homemate.model.bind.remote;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.RemoteBind;
import java.util.List;

public class ModifyRemoteBind {
    protected BaseResultListener eventDataListener;
    public ModifyRemoteBind() {
    }
    public ModifyRemoteBind(Object o0) {
    }
    public void modify(String s0, String s1, List<RemoteBind> list) {
    }
    public void onModifyRemoteBindResult(String uid, int result) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
