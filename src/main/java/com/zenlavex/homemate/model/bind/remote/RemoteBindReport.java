package com.zenlavex.homemate.model.bind.remote;

import com.zenlavex.homemate.api.listener.OnRemoteBindFinishListener;
import com.zenlavex.homemate.model.BaseRequest;

public class RemoteBindReport extends BaseRequest {
    public RemoteBindReport() {
    }
    public RemoteBindReport(Object o0) {
    }
    public Object acceptRemoteBindData(OnRemoteBindFinishListener onRemoteBindFinishListener) {
        return null;
    }
    public void stop() {
    }
}
