package com.zenlavex.homemate.model;

import android.content.Context;
import com.zenlavex.homemate.api.listener.OnNewDeviceListener;

public class NewDevice {
    protected DeviceStatisticsManager onNewDeviceListener;
    public void acceptNewDevice(Context context) {
    }
    public void setOnNewDeviceListener(DeviceStatisticsManager deviceStatisticsManager) {
        this.onNewDeviceListener = deviceStatisticsManager;
    }
    public void setOnNewDeviceListener(OnNewDeviceListener onNewDeviceListener) {
    }
    public void stopAcceptNewDevice() {
    }

    public static class DeviceStatisticsManager {
    }
}
