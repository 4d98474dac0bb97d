package com.zenlavex.homemate.event;

public class DeviceUnbindEvent extends BaseEvent {
    protected int cmd;
    protected int result;
    protected long serial;
    protected String uid;
    public DeviceUnbindEvent() {
    }
    public DeviceUnbindEvent(String s0, int i1, long l2, int i3) {
    }
    public int getCmd() {
        return cmd;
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
