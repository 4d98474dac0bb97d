/*
 * Describes one device by an id, an int type, a frequency, a rid, an exts string and a list of
 * KKIr entries. Apart from the list, each field has a plain getter and setter.
 */
package com.zenlavex.homemate.bo;

import java.util.List;

public class KKDevice extends BaseBo {
    protected String deviceId;
    protected String exts;
    /**
     * Separate from each KKIr entry's freq; nothing here copies one into the other.
     */
    protected int freq;
    /**
     * Has a setter but no getter in this class. The list reference is kept as passed, so the
     * caller's later changes show through.
     */
    protected List<KKIr> kkIrList;
    protected int rid;
    protected int type;
    public String getDeviceId() {
        return deviceId;
    }
    public String getExts() {
        return exts;
    }
    public int getFreq() {
        return freq;
    }
    public int getRid() {
        return rid;
    }
    public int getType() {
        return type;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setExts(String exts) {
        this.exts = exts;
    }
    public void setFreq(int freq) {
        this.freq = freq;
    }
    public void setKkIrList(List<KKIr> list) {
        this.kkIrList = list;
    }
    public void setRid(int rid) {
        this.rid = rid;
    }
    public void setType(int type) {
        this.type = type;
    }
}
