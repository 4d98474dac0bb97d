package com.zenlavex.homemate.model.heartbeat;

import android.content.Context;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.service.ViCenterService;

public class HeartbeatCycle extends BaseRequest {
    protected ViCenterService onTrickHeatbeatListener;
    public HeartbeatCycle() {
    }
    public HeartbeatCycle(Context context) {
        super(context);
    }
    public void setOnTrickHeatbeatListener(ViCenterService viCenterService) {
        this.onTrickHeatbeatListener = viCenterService;
    }
    public Object startHeartbeatCycle(boolean b0) {
        return null;
    }
    public void stopHeartbeatCycle() {
    }
}
