/*
 * Holds one command: number, serial and JSON are fixed at construction, and uid can be set later.
 * getSerial boxes the serial as a Long.
 */
package com.zenlavex.homemate.ap;

import org.json.JSONObject;

/**
 * 一条发往AP模式设备的命令，T为结果的类型
 */
public class ApCommand<T> {
    protected final int cmd;
    protected final long serial;
    protected final JSONObject json;
    protected String uid;

    public ApCommand(int cmd, long serial, JSONObject json) {
        this.cmd = cmd;
        this.serial = serial;
        this.json = json;
    }

    public Long getSerial() {
        return serial;
    }

    public void setUid(String s0) {
        this.uid = s0;
    }
}
