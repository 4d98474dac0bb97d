/*
 * Immutable after construction: all four values come in through the constructor and are exposed
 * only by getters.
 */
package com.zenlavex.homemate.bo.lock;

import com.zenlavex.homemate.bo.BaseBo;

/**
 * 门锁主动上报的一帧：命令号、序列号、是否要求应答和上报的json
 */
public class BlePropertyEvent extends BaseBo {
    protected int ackRequire;
    protected int cmd;
    protected String payloadJson;
    /**
     * Boxed from the constructor's long, so it is never null once constructed.
     */
    protected Long serial;

    public BlePropertyEvent(int cmd, long serial, int ackRequire, String payloadJson) {
        this.cmd = cmd;
        this.serial = serial;
        this.ackRequire = ackRequire;
        this.payloadJson = payloadJson;
    }

    public int getAckRequire() {
        return ackRequire;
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

    @Override
    public String toString() {
        // Prints all four fields, including the whole payload JSON.
        return "BlePropertyEvent{cmd=" + cmd + ", serial=" + serial + ", ackRequire=" + ackRequire + ", payloadJson=" + payloadJson + "}";
    }
}
