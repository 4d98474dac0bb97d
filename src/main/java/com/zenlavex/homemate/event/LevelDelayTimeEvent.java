/*
 * Value holder for a delay-time result on one device. The serial, response code, uid and success
 * status go to the BaseEvent constructor, and this class adds a device id, a parameter id, a type
 * and a delay time.
 */
package com.zenlavex.homemate.event;

import org.json.JSONObject;

public class LevelDelayTimeEvent extends BaseEvent {
    private String deviceId;
    private String paramId;
    private int type;
    private int delayTime;


    public int getDelayTime() {
        return delayTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getParamId() {
        return paramId;
    }

    public int getType() {
        return type;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only the inherited fields are set here, so deviceId and paramId stay null and type and
     * delayTime stay 0 until the setters are called.
     */
    public LevelDelayTimeEvent(int serial, long responseCode, String uid, int successStatus) {
        super(serial, responseCode, uid, successStatus);
    }

    public LevelDelayTimeEvent(int serial, long responseCode, String uid, String deviceId,String paramId, int type, int delayTime, int successStatus) {
        super(serial, responseCode, uid, successStatus);
        setDeviceId(deviceId);
        setType(type);
        setParamId(paramId);
        setDelayTime(delayTime);
    }

    /**
     * 返回的json带着设备（或组）id、参数id、类型和时长
     */
    @Override
    public void setPayloadJson(JSONObject payloadJson) {
        super.setPayloadJson(payloadJson);
        if (payloadJson != null) {
            setDeviceId(payloadJson.optString("deviceId", null));
            setParamId(payloadJson.optString("paramId", null));
            setType(payloadJson.optInt("type"));
            setDelayTime(payloadJson.optInt("delayTime", payloadJson.optInt("value")));
        }
    }
}
