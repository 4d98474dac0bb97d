/*
 * Mutable holder for one row of per-language product-type text: string ids, names and a manual URL
 * plus an int level. It has plain getters, then setters, over BaseBo's columns.
 */
package com.zenlavex.homemate.bo;

public class AppProductTypeLanguage extends BaseBo {
    /**
     * deviceType, productType and preProductType are Strings here, while DeviceBrand keeps
     * deviceType as an int, so matching the two needs a conversion.
     */
    protected String deviceType;
    protected String id;
    protected String language;
    /**
     * level is the only int column and reads 0 when unset.
     */
    protected int level;
    protected String manualUrl;
    protected String preProductType;
    protected String productName;
    protected String productNameId;
    protected String productType;
    public String getDeviceType() {
        return deviceType;
    }
    public String getId() {
        return id;
    }
    public String getLanguage() {
        return language;
    }
    public int getLevel() {
        return level;
    }
    public String getManualUrl() {
        return manualUrl;
    }
    public String getPreProductType() {
        return preProductType;
    }
    public String getProductName() {
        return productName;
    }
    public String getProductNameId() {
        return productNameId;
    }
    public String getProductType() {
        return productType;
    }
    /**
     * Setters store their argument as given, with no trimming or null check.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setManualUrl(String manualUrl) {
        this.manualUrl = manualUrl;
    }
    public void setPreProductType(String preProductType) {
        this.preProductType = preProductType;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    public void setProductNameId(String productNameId) {
        this.productNameId = productNameId;
    }
    public void setProductType(String productType) {
        this.productType = productType;
    }
}
