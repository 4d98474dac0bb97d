/*
 * Five mutable fields, each with a getter and a setter that assigns the argument unchanged, with
 * no check that the ids refer to existing rows.
 */
package com.zenlavex.homemate.bo;

/**
 * 情景绑定（sceneBind表）：情景sceneNo里对设备deviceId的一个动作
 */
public class SceneBind extends BaseBo {
    protected String sceneBindId;
    protected String sceneNo;
    protected String deviceId;
    /**
     * sceneBindTag and sceneBindTagId are set independently, and nothing here keeps the int tag
     * and its string id in step.
     */
    protected int sceneBindTag;
    protected String sceneBindTagId;

    public String getSceneBindId() {
        return sceneBindId;
    }

    public void setSceneBindId(String sceneBindId) {
        this.sceneBindId = sceneBindId;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getSceneBindTag() {
        return sceneBindTag;
    }

    public void setSceneBindTag(int sceneBindTag) {
        this.sceneBindTag = sceneBindTag;
    }

    public String getSceneBindTagId() {
        return sceneBindTagId;
    }

    public void setSceneBindTagId(String sceneBindTagId) {
        this.sceneBindTagId = sceneBindTagId;
    }
}
