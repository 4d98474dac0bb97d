/*
 * Holds an hourly summary of sensor readings for a device and family: the average, max and min
 * values, a data type and a time string. Plain getters and setters read and write the fields, with
 * no checks between them.
 */
package com.zenlavex.homemate.bo;

public class SensorHourData extends BaseBo {
    /**
     * The three statistics are boxed Float values, so any of them can be null when unset. Unboxing
     * a null into a float throws NullPointerException.
     */
    protected Float average;
    protected String dataType;
    protected String deviceId;
    protected String familyId;
    protected Float max;
    protected Float min;
    protected String time;
    public Float getAverage() {
        return average;
    }
    public String getDataType() {
        return dataType;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getFamilyId() {
        return familyId;
    }
    public Float getMax() {
        return max;
    }
    public Float getMin() {
        return min;
    }
    public String getTime() {
        return time;
    }
    public void setAverage(Float f0) {
        this.average = f0;
    }
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setMax(Float f0) {
        this.max = f0;
    }
    public void setMin(Float f0) {
        this.min = f0;
    }
    public void setTime(String time) {
        this.time = time;
    }
}
