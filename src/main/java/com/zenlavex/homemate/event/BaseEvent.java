/*
 * Holds the part shared by every server or gateway response: command number, serial, uid, result
 * code and raw JSON payload. Subclasses add typed fields, and setResponse copies these five values
 * from a generic event into a typed one, as BaseRequest does when it rebuilds replies.
 */
package com.zenlavex.homemate.event;

import org.json.JSONObject;

/**
 * 服务器或网关返回结果的公共部分：命令号、序列号、uid、结果码（0为成功）、返回的json
 */
public class BaseEvent {
    protected int cmd;
    protected long serial;
    protected String uid;
    protected int result;
    protected JSONObject payloadJson;

    public BaseEvent() {
    }

    /**
     * The other positional constructors chain here and fill the missing values with 0 or null.
     */
    public BaseEvent(int cmd, long serial, String uid, int result) {
        this.cmd = cmd;
        this.serial = serial;
        this.uid = uid;
        this.result = result;
    }

    public BaseEvent(int cmd, long serial, int result) {
        this(cmd, serial, null, result);
    }

    public BaseEvent(String uid, long serial, int result) {
        this(0, serial, uid, result);
    }

    /**
     * Leaves cmd and serial at 0 and uid null.
     */
    public BaseEvent(int result, JSONObject payloadJson) {
        this.result = result;
        this.payloadJson = payloadJson;
    }

    public int getCmd() {
        return cmd;
    }

    public long getSerial() {
        return serial;
    }

    public String getUid() {
        return uid;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Only result 0 counts as success; every other code, negative or positive, is a failure.
     */
    public boolean isSuccess() {
        return result == 0;
    }

    public JSONObject getPayloadJson() {
        return payloadJson;
    }

    public void setPayloadJson(JSONObject payloadJson) {
        this.payloadJson = payloadJson;
    }

    /**
     * 取另一个事件的命令号、序列号、uid、结果码和返回的json
     */
    public void setResponse(BaseEvent event) {
        cmd = event.cmd;
        serial = event.serial;
        uid = event.uid;
        result = event.result;
        // Goes through setPayloadJson instead of assigning the field, so subclasses that parse the
        // payload in an override (DeviceSettingEvent, NRemoteBindEvent) fill their own fields too.
        setPayloadJson(event.payloadJson);
    }

    @Override
    public String toString() {
        // The payload JSON is left out of the text.
        return getClass().getSimpleName() + "{cmd=" + cmd + ", serial=" + serial + ", uid=" + uid + ", result=" + result + "}";
    }
}
