package com.zenlavex.homemate.bo;

public class Profile extends BaseBo {
    protected Object configMd5;
    protected Object configUrl;
    protected Object productId;
    public Object getConfigMd5() {
        return configMd5;
    }
    public Object getConfigUrl() {
        return configUrl;
    }
    public Object getProductId() {
        return productId;
    }
}
