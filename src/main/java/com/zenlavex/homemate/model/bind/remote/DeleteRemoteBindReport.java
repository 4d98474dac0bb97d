package com.zenlavex.homemate.model.bind.remote;

import com.zenlavex.homemate.api.listener.OnDeleteRemoteBindReportListener;
import com.zenlavex.homemate.model.BaseRequest;

public class DeleteRemoteBindReport extends BaseRequest {
    public DeleteRemoteBindReport() {
    }
    public DeleteRemoteBindReport(Object o0) {
    }
    public Object acceptDeleteRemoteBindReport(OnDeleteRemoteBindReportListener onDeleteRemoteBindReportListener) {
        return null;
    }
    public void stop() {
    }
}
