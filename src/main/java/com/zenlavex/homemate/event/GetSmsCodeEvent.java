package com.zenlavex.homemate.event;

import org.json.JSONObject;

public class GetSmsCodeEvent extends BaseEvent {
    protected String areaCode;
    protected int cmd;
    protected JSONObject payloadJson;
    protected int result;
    protected long serial;
    public GetSmsCodeEvent() {
    }
    public GetSmsCodeEvent(int i0, long l1, int i2) {
    }
    public String getAreaCode() {
        return areaCode;
    }
    public int getCmd() {
        return cmd;
    }
    public JSONObject getPayloadJson() {
        return payloadJson;
    }
    public int getResult() {
        return result;
    }
    public long getSerial() {
        return serial;
    }
}
