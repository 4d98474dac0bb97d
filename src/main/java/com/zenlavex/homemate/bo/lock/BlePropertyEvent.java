package com.zenlavex.homemate.bo.lock;

import com.zenlavex.homemate.bo.BaseBo;

public class BlePropertyEvent extends BaseBo {
    protected boolean ackRequire;
    protected int cmd;
    protected String payloadJson;
    protected Long serial;
    public int getAckRequire() {
        return 0;
    }
    public int getCmd() {
        return cmd;
    }
    public String getPayloadJson() {
        return payloadJson;
    }
    public Long getSerial() {
        return serial;
    }
}
