package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DeviceSetting;
import java.util.List;

public class DeviceSettingEvent extends BaseEvent {
    protected int cmd;
    protected DeviceSetting deviceSetting;
    protected List<DeviceSetting> deviceSettings;
    protected int result;
    protected long serial;
    public DeviceSettingEvent() {
    }
    public DeviceSettingEvent(int i0, long l1, int i2) {
    }
    public int getCmd() {
        return cmd;
    }
    public DeviceSetting getDeviceSetting() {
        return deviceSetting;
    }
    public List<DeviceSetting> getDeviceSettings() {
        return deviceSettings;
    }
    public int getResult() {
        return result;
    }
    public long getSerial() {
        return serial;
    }
}
