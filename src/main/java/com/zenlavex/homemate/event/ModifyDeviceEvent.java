package com.zenlavex.homemate.event;

public class ModifyDeviceEvent extends BaseEvent {
    protected int result;
    protected long serial;
    protected String uid;
    public ModifyDeviceEvent() {
    }
    public ModifyDeviceEvent(int i0, long l1, int i2, String s3, String s4) {
    }
    public int getResult() {
        return result;
    }
    public long getSerial() {
        return serial;
    }
    public String getUid() {
        return uid;
    }
}
