package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.SecLeftCallCount;

public class GetSecurityCallCountEvent extends BaseEvent {
    protected int cmd;
    protected int result;
    protected SecLeftCallCount secLeftCallCount;
    protected long serial;
    public GetSecurityCallCountEvent() {
    }
    public GetSecurityCallCountEvent(int i0, long l1, int i2, Object o3) {
    }
    public int getCmd() {
        return cmd;
    }
    public int getResult() {
        return result;
    }
    public SecLeftCallCount getSecLeftCallCount() {
        return secLeftCallCount;
    }
    public long getSerial() {
        return serial;
    }
}
