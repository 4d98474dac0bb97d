package com.zenlavex.homemate.bo;

public class AppSetting extends BaseBo {
    protected String keyParam;
    public String getKeyParam() {
        return keyParam;
    }
}
