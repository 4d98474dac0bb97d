package com.zenlavex.homemate.model.device;

import com.zenlavex.homemate.api.listener.OnDeviceDeletedListener;
import com.zenlavex.homemate.model.BaseRequest;

public class DeviceDeletedReport extends BaseRequest {
    public Object addDeviceDeletedListener(OnDeviceDeletedListener onDeviceDeletedListener) {
        return null;
    }
    private static DeviceDeletedReport sInstance;
    public static synchronized DeviceDeletedReport getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceDeletedReport();
        }
        return sInstance;
    }
}
