/*
 * Carries one localized record for a device: the language it applies to, plus manufacturer,
 * product name, default name and step info text, under its own id and a data id. Each field has a
 * plain getter and setter with no checks, so null and empty strings pass through unchanged.
 */
package com.zenlavex.homemate.bo;

public class DeviceLanguage extends BaseBo {
    protected String dataId;
    protected String defaultName;
    protected String deviceLanguageId;
    protected String language;
    protected String manufacturer;
    protected String productName;
    /**
     * Free text stored as given; nothing in this class parses it or splits it into steps.
     */
    protected String stepInfo;
    public String getDataId() {
        return dataId;
    }
    public String getDefaultName() {
        return defaultName;
    }
    public String getDeviceLanguageId() {
        return deviceLanguageId;
    }
    public String getLanguage() {
        return language;
    }
    public String getManufacturer() {
        return manufacturer;
    }
    public String getProductName() {
        return productName;
    }
    public String getStepInfo() {
        return stepInfo;
    }
    public void setDataId(String s0) {
        this.dataId = s0;
    }
    public void setDefaultName(String s0) {
        this.defaultName = s0;
    }
    public void setDeviceLanguageId(String s0) {
        this.deviceLanguageId = s0;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public void setManufacturer(String s0) {
        this.manufacturer = s0;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    public void setStepInfo(String s0) {
        this.stepInfo = s0;
    }
}
