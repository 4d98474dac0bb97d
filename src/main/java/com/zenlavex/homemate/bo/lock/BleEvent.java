package com.zenlavex.homemate.bo.lock;

import com.zenlavex.homemate.bo.BaseBo;

/**
 * 蓝牙请求的结果事件：序列号、命令号、门锁mac、状态和返回的json
 */
public class BleEvent extends BaseBo {
    /**
     * Stays 0 unless set through the two-argument constructor.
     */
    protected long serial;
    protected String payloadJson;
    protected int cmd;
    protected String mac;
    protected int status;

    public BleEvent() {
    }

    /**
     * Fills only serial and payload; cmd and status stay 0 and mac stays null until their setters
     * run.
     */
    public BleEvent(long serial, String payloadJson) {
        this.serial = serial;
        this.payloadJson = payloadJson;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
