package com.zenlavex.homemate.event;

public class InviteUserEvent extends BaseEvent {
    protected int cmd;
    protected int result;
    protected long serial;
    public InviteUserEvent() {
    }
    public InviteUserEvent(int i0, long l1, int i2) {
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
}
