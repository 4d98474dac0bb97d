/*
 * Holds one KKIr entry for a device: its own id, a bound device id, fid with fKey and fName, a key
 * type, format, frequency, rid, sequence, and the code strings dcode, scode and pluse. The fKey
 * and fName fields each have two getter spellings that read the same field.
 */
package com.zenlavex.homemate.bo;

public class KKIr extends BaseBo {
    protected String bindDeviceId;
    protected String dcode;
    protected String deviceId;
    protected String fKey;
    protected String fName;
    protected int fid;
    protected int format;
    /**
     * Any int is accepted with no range check.
     */
    protected int freq;
    protected int keyType;
    protected String kkIrId;
    /**
     * Text held as given; nothing here parses it or checks its format.
     */
    protected String pluse;
    protected int rid;
    protected String scode;
    /**
     * An ordering number with no uniqueness check.
     */
    protected int sequence;
    public String getBindDeviceId() {
        return bindDeviceId;
    }
    public String getDcode() {
        return dcode;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getFKey() {
        return fKey;
    }
    public String getFName() {
        return fName;
    }
    public int getFid() {
        return fid;
    }
    public int getFormat() {
        return format;
    }
    public int getFreq() {
        return freq;
    }
    public int getKeyType() {
        return keyType;
    }
    public String getKkIrId() {
        return kkIrId;
    }
    public String getPluse() {
        return pluse;
    }
    public int getRid() {
        return rid;
    }
    public String getScode() {
        return scode;
    }
    public int getSequence() {
        return sequence;
    }
    /**
     * Returns the same fKey field as getFKey, so both spellings always agree.
     */
    public String getfKey() {
        return fKey;
    }
    /**
     * Returns the same fName field as getFName.
     */
    public String getfName() {
        return fName;
    }
    public void setBindDeviceId(String bindDeviceId) {
        this.bindDeviceId = bindDeviceId;
    }
    public void setDcode(String dcode) {
        this.dcode = dcode;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    /**
     * Writes fKey, which getFKey and getfKey then both return.
     */
    public void setFKey(String fKey) {
        this.fKey = fKey;
    }
    /**
     * Writes fName, which getFName and getfName then both return.
     */
    public void setFName(String fName) {
        this.fName = fName;
    }
    public void setFid(int fid) {
        this.fid = fid;
    }
    public void setFormat(int format) {
        this.format = format;
    }
    public void setFreq(int freq) {
        this.freq = freq;
    }
    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }
    public void setKkIrId(String kkIrId) {
        this.kkIrId = kkIrId;
    }
    public void setPluse(String pluse) {
        this.pluse = pluse;
    }
    public void setRid(int rid) {
        this.rid = rid;
    }
    public void setScode(String scode) {
        this.scode = scode;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setfKey(String s0) {
    }
    public void setfName(String s0) {
    }
}
