/*
 * Flags of one Bluetooth lock message. The command number, frame type, ack request and ack flag
 * are fixed at construction, and the encryption flag is set afterwards through setEncrypt.
 */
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
    public BleMessage() {
    }

    /**
     * @param cmd     命令号
     * @param fcmd    帧类型：0 json，1 原始字节
     * @param ackReq  需要对方应答
     * @param ackFlag 本帧是应答
     */
    public BleMessage(int cmd, int fcmd, int ackReq, int ackFlag) {
        this.cmd = cmd;
        // The int flags are narrowed to bytes, so only their low 8 bits are kept.
        this.fcmd = (byte) fcmd;
        this.ackReq = (byte) ackReq;
        this.ackFlag = (byte) ackFlag;
    }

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
        // encrypt is stored as an int and narrowed to a byte when read.
        return (byte) encrypt;
    }
    public byte getFcmd() {
        return fcmd;
    }
    public void setEncrypt(int i0) {
        this.encrypt = i0;
    }
}
