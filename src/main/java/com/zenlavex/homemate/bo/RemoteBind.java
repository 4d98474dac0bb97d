package com.zenlavex.homemate.bo;

/**
 * 遥控器按键绑定：遥控器（deviceId）的按键keyNo按下时让被绑定设备（bindedDeviceId）执行order和value1~value4
 */
public class RemoteBind extends BaseBo {
    protected String remoteBindId;
    protected String deviceId;
    /**
     * keyNo and the four values read 0 until assigned.
     */
    protected int keyNo;
    protected String bindedDeviceId;
    /**
     * order is kept as a raw string, and nothing here validates it.
     */
    protected String order;
    protected int value1;
    protected int value2;
    protected int value3;
    protected int value4;

    public String getRemoteBindId() {
        return remoteBindId;
    }

    public void setRemoteBindId(String remoteBindId) {
        this.remoteBindId = remoteBindId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKeyNo(int keyNo) {
        this.keyNo = keyNo;
    }

    public String getBindedDeviceId() {
        return bindedDeviceId;
    }

    public void setBindedDeviceId(String bindedDeviceId) {
        this.bindedDeviceId = bindedDeviceId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }
}
