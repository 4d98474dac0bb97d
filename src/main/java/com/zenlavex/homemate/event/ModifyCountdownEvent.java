package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Countdown;

public class ModifyCountdownEvent extends BaseEvent {
    protected int cmd;
    protected Countdown countdown;
    protected int result;
    protected long serial;
    public ModifyCountdownEvent() {
    }
    public ModifyCountdownEvent(int i0, long l1, int i2, Object o3) {
    }
    public int getCmd() {
        return cmd;
    }
    public Countdown getCountdown() {
        return countdown;
    }
    public int getResult() {
        return result;
    }
    public long getSerial() {
        return serial;
    }
}
