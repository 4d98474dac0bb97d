package com.zenlavex.homemate.bo;

public class SceneBind extends BaseBo {
    protected String deviceId;
    protected Object sceneBindTag;
    protected String sceneBindTagId;
    public String getDeviceId() {
        return deviceId;
    }
    public int getSceneBindTag() {
        return 0;
    }
    public String getSceneBindTagId() {
        return sceneBindTagId;
    }
}
