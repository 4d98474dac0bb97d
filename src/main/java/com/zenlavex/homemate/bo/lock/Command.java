/*
 * Bundles one outgoing request: a uid, a serial number, the raw message bytes, a cmd code and the
 * BaseRequest2 it belongs to. The fields are filled either by the five-argument constructor or one
 * by one with the setters.
 */
package com.zenlavex.homemate.bo.lock;

import com.zenlavex.homemate.ble.BaseRequest2;
import com.zenlavex.homemate.uart.HexUtils;

public class Command {
    private String uid;
    private long serial;
    private byte[] message;
    private int cmd;
    private BaseRequest2 baseRequest;

    public Command() {
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCmd() {
        return cmd;
    }

    public byte[] getMessage() {
        return message;
    }

    public long getSerial() {
        return serial;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Prints message through HexUtils as a hex string so the bytes stay readable in logs; the
        // other fields use their own string forms.
        return "Command{" +
                "uid='" + uid + '\'' +
                ", serial=" + serial +
                ", message=" + HexUtils.bytesToHexString(message) +
                ", cmd=" + cmd +
                ", baseRequest=" + baseRequest +
                '}';
    }

    /**
     * Keeps the given array reference as is, so later changes to that array show through
     * getMessage and toString.
     */
    public Command(String uid, long serial, byte[] message, int cmd, BaseRequest2 baseRequest2) {
        this.uid = uid;
        this.serial = serial;
        this.message = message;
        this.cmd = cmd;
        this.baseRequest = baseRequest2;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public BaseRequest2 getBaseRequest() {
        return baseRequest;
    }

    public void setBaseRequest(BaseRequest2 baseRequest) {
        this.baseRequest = baseRequest;
    }
}
