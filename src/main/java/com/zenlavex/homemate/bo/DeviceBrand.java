/*
 * Mutable holder for one brand row: string id, name and language with int brandType, deviceType
 * and sequence, read and written directly.
 */
package com.zenlavex.homemate.bo;

public class DeviceBrand extends BaseBo {
    protected String brandId;
    protected String brandName;
    /**
     * brandType and deviceType are plain ints defaulting to 0; no allowed set of values is
     * enforced here.
     */
    protected int brandType;
    protected int deviceType;
    protected String language;
    protected int sequence;
    public String getBrandId() {
        return brandId;
    }
    public String getBrandName() {
        return brandName;
    }
    public int getBrandType() {
        return brandType;
    }
    public int getDeviceType() {
        return deviceType;
    }
    public String getLanguage() {
        return language;
    }
    public int getSequence() {
        return sequence;
    }
    public void setBrandId(String s0) {
        this.brandId = s0;
    }
    public void setBrandName(String s0) {
        this.brandName = s0;
    }
    public void setBrandType(int i0) {
        this.brandType = i0;
    }
    /**
     * deviceType here is an int, while AppProductTypeLanguage stores deviceType as a String.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
