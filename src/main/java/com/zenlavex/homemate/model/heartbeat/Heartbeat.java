package com.zenlavex.homemate.model.heartbeat;

import android.content.Context;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.base.RequestConfig;

public class Heartbeat extends BaseRequest {
    public Heartbeat() {
    }
    public Heartbeat(Context context) {
        super(context);
    }
    public void onHubHeartbeatResult(int result, String reUid) {
    }
    public void onServerHeartbeatResult(int result) {
    }
    public void startHubHeartbeat(String uid, RequestConfig requestConfig) {
    }
    public void startServerHeartbeat(RequestConfig requestConfig) {
    }
}
