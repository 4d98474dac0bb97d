/*
 * Mutable holder for one product-type row: text ids, URLs and a language string, plus three int
 * columns. All getters come first, then setters, and each is a plain field read or write alongside
 * BaseBo's common columns.
 */
package com.zenlavex.homemate.bo;

public class AppProductType extends BaseBo {
    protected String customName;
    /**
     * detailIconUrl, manualUrl, smallIconUrl and viewUrl are stored as raw strings with no URL
     * parsing, so malformed or null values pass through.
     */
    protected String detailIconUrl;
    protected String factoryId;
    protected String language;
    /**
     * level, sequence and verCode are ints, so an unset or missing value reads as 0 rather than
     * null.
     */
    protected int level;
    protected String manualUrl;
    /**
     * preProductTypeId, productNameId and productTypeId are plain strings; no lookup, format check
     * or link between them happens here.
     */
    protected String preProductTypeId;
    protected String productNameId;
    protected String productTypeId;
    protected int sequence;
    protected String smallIconUrl;
    protected int verCode;
    protected String viewUrl;
    public String getCustomName() {
        return customName;
    }
    public String getDetailIconUrl() {
        return detailIconUrl;
    }
    public String getFactoryId() {
        return factoryId;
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
    public String getPreProductTypeId() {
        return preProductTypeId;
    }
    public String getProductNameId() {
        return productNameId;
    }
    public String getProductTypeId() {
        return productTypeId;
    }
    public int getSequence() {
        return sequence;
    }
    public String getSmallIconUrl() {
        return smallIconUrl;
    }
    public int getVerCode() {
        return verCode;
    }
    public String getViewUrl() {
        return viewUrl;
    }
    /**
     * Each setter overwrites its field with no validation, and null is accepted for every String
     * field.
     */
    public void setCustomName(String customName) {
        this.customName = customName;
    }
    public void setDetailIconUrl(String detailIconUrl) {
        this.detailIconUrl = detailIconUrl;
    }
    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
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
    public void setPreProductTypeId(String preProductTypeId) {
        this.preProductTypeId = preProductTypeId;
    }
    public void setProductNameId(String productNameId) {
        this.productNameId = productNameId;
    }
    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }
    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }
    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
