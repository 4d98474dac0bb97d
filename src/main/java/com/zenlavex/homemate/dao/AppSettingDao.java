package com.zenlavex.homemate.dao;

import com.zenlavex.homemate.bo.AppSetting;

public class AppSettingDao {
    protected String lastUpdateTime;
    public AppSetting getAppSettingInfo(String s0, String s1) {
        return null;
    }
    public String getLastUpdateTime() {
        return lastUpdateTime;
    }
}
