package com.zenlavex.homemate.ble.core;

public class BleMessage {
    protected byte ackFlag;
    protected byte ackReq;
    public int alarm1;
    public int alarm2;
    public int alarm3;
    public int alarm4;
    public int alarm5;
    public int alarm6;
    protected int cmd;
    public int device_control;
    public int disarm;
    protected int encrypt;
    protected byte fcmd;
    public int inhome;
    public int outhome;
    public int scene_scale;
    public int switch_off;
    public int switch_on;
    public byte getAckFlag() {
        return ackFlag;
    }
    public byte getAckReq() {
        return ackReq;
    }
    public int getCmd() {
        return cmd;
    }
    public byte getEncrypt() {
        return 0;
    }
    public byte getFcmd() {
        return fcmd;
    }
    public void setEncrypt(int i0) {
        this.encrypt = i0;
    }
}
