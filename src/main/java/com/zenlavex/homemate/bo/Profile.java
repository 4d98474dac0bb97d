/*
 * Three read-only strings; since this class has only getters, just subclasses or code in this
 * package can assign the fields.
 */
package com.zenlavex.homemate.bo;

/**
 * ModBus设备的配置：产品id、配置文件地址和它的MD5
 */
public class Profile extends BaseBo {
    protected String configMd5;
    protected String configUrl;
    protected String productId;
    public String getConfigMd5() {
        return configMd5;
    }
    public String getConfigUrl() {
        return configUrl;
    }
    public String getProductId() {
        return productId;
    }
}
