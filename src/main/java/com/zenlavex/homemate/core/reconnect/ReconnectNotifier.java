package com.zenlavex.homemate.core.reconnect;

import com.zenlavex.homemate.service.ViCenterService;

public class ReconnectNotifier {
    public Object addListener(ViCenterService viCenterService) {
        return null;
    }
    private static ReconnectNotifier sInstance;
    public static synchronized ReconnectNotifier getInstance() {
        if (sInstance == null) {
            sInstance = new ReconnectNotifier();
        }
        return sInstance;
    }
    public Object notifyResult(ReconnectAction reconnectAction, int i1) {
        return null;
    }
    public Object removeListener(ViCenterService viCenterService) {
        return null;
    }
}
