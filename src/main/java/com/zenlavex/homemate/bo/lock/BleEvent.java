package com.zenlavex.homemate.bo.lock;

import com.zenlavex.homemate.bo.BaseBo;

public class BleEvent extends BaseBo {
    protected int cmd;
    protected String mac;
    protected int status;
    public BleEvent() {
    }
    public BleEvent(long l0, String s1) {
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
