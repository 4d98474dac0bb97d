/*
 * SMS code request result that reads the area code from the stored payload on each call.
 */
package com.zenlavex.homemate.event;

import org.json.JSONObject;

public class GetSmsCodeEvent extends BaseEvent {
    public GetSmsCodeEvent() {
    }
    public GetSmsCodeEvent(int i0, long l1, int i2) {
        super(i0, l1, i2);
    }

    /**
     * 服务器返回的区号
     */
    public String getAreaCode() {
        JSONObject payload = getPayloadJson();
        // Yields null when there is no payload or no "areaCode" key.
        return payload == null ? null : payload.optString("areaCode", null);
    }
}
