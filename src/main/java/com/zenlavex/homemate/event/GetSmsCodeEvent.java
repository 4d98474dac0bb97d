package com.zenlavex.homemate.event;

import org.json.JSONObject;

public class GetSmsCodeEvent extends BaseEvent {
    protected String areaCode;
    public GetSmsCodeEvent() {
    }
    public GetSmsCodeEvent(int i0, long l1, int i2) {
        super(i0, l1, i2);
    }
    public String getAreaCode() {
        return areaCode;
    }
}
