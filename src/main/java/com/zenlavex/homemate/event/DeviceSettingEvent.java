package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DeviceSetting;
import java.util.List;

public class DeviceSettingEvent extends BaseEvent {
    protected DeviceSetting deviceSetting;
    protected List<DeviceSetting> deviceSettings;
    public DeviceSettingEvent() {
    }
    public DeviceSettingEvent(int i0, long l1, int i2) {
        super(i0, l1, i2);
    }
    public DeviceSetting getDeviceSetting() {
        return deviceSetting;
    }
    public List<DeviceSetting> getDeviceSettings() {
        return deviceSettings;
    }
}
