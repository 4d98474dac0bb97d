/*
 * Mutable holder for one device code row: string ids, address, key name and command, the ir byte
 * array, and int length and sequence, all read and written directly.
 */
package com.zenlavex.homemate.bo;

public class DeviceIr extends BaseBo {
    protected String command;
    protected String deviceAddress;
    protected String deviceId;
    protected String deviceIrId;
    /**
     * setIr stores the caller's array and getIr returns that same array, so later changes to it
     * show through both.
     */
    protected byte[] ir;
    protected String keyName;
    /**
     * length is set separately and never computed from ir, so it can differ from ir.length.
     */
    protected int length;
    protected int sequence;
    public String getCommand() {
        return command;
    }
    public String getDeviceAddress() {
        return deviceAddress;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getDeviceIrId() {
        return deviceIrId;
    }
    public byte[] getIr() {
        return ir;
    }
    public String getKeyName() {
        return keyName;
    }
    public int getLength() {
        return length;
    }
    public int getSequence() {
        return sequence;
    }
    public void setCommand(String command) {
        this.command = command;
    }
    public void setDeviceAddress(String s0) {
        this.deviceAddress = s0;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceIrId(String s0) {
        this.deviceIrId = s0;
    }
    public void setIr(byte[] ir) {
        this.ir = ir;
    }
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
    public void setLength(int i0) {
        this.length = i0;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
