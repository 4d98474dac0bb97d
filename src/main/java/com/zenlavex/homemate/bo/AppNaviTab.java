package com.zenlavex.homemate.bo;

public class AppNaviTab extends BaseBo {
    protected String viewId;
    public String getViewId() {
        return viewId;
    }
}
