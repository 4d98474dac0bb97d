package com.zenlavex.homemate.model.bind.remote;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import java.util.List;

public class DeleteRemoteBind {
    protected BaseResultListener eventDataListener;
    public DeleteRemoteBind() {
    }
    public DeleteRemoteBind(Object o0) {
    }
    public void deleteInterface(String s0, String s1, List<String> list) {
    }
    public void onDeleteResult(String uid, int result) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
