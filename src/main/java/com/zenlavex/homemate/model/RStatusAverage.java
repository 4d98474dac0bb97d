/*
 * Data holder for a device's average value: setters store a boxed average and creation time, a
 * device id and a uid, and the id getters return the stored values.
 */
package com.zenlavex.homemate.model;

public class RStatusAverage {
    /**
     * Boxed, so it can be null until set.
     */
    protected Double average;
    protected Long createTime;
    protected String deviceId;
    protected String uid;
    public float getAverage() {
        return 0;
    }
    public int getCreateTime() {
        return 0;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getUid() {
        return uid;
    }
    public void setAverage(Double d0) {
        this.average = d0;
    }
    public void setCreateTime(Long l0) {
        this.createTime = l0;
    }
    public void setDeviceId(String s0) {
        this.deviceId = s0;
    }
    public void setUid(String s0) {
        this.uid = s0;
    }
}
