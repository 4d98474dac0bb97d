/*
 * Mutable four-string holder on top of BaseBo; each getter returns exactly what its setter last
 * stored, or null by default.
 */
package com.zenlavex.homemate.bo;

/**
 * 应用配置（appSetting表）：按来源source和平台platform的一组配置
 */
public class AppSetting extends BaseBo {
    protected String appSettingId;
    protected String source;
    protected String platform;
    /**
     * keyParam is kept as one opaque string; this class does not parse it into separate settings.
     */
    protected String keyParam;

    public String getAppSettingId() {
        return appSettingId;
    }

    public void setAppSettingId(String appSettingId) {
        this.appSettingId = appSettingId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getKeyParam() {
        return keyParam;
    }

    public void setKeyParam(String keyParam) {
        this.keyParam = keyParam;
    }
}
