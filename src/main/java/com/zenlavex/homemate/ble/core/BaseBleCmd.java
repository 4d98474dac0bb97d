/*
 * Getter/setter base that carries serial and cmd for Bluetooth command objects.
 */
package com.zenlavex.homemate.ble.core;

/**
 * 蓝牙命令的公共字段：序列号（-1为未设置）和命令号，随命令一起转成json
 */
public class BaseBleCmd {
    private long serial = -1;
    private int cmd;

    public long getSerial() {
        return serial;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
