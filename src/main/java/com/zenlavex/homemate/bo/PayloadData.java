/*
 * Holds one JSONObject payload.
 */
package com.zenlavex.homemate.bo;

import org.json.JSONObject;

public class PayloadData extends BaseBo {
    protected JSONObject payloadJSON;
    /**
     * Keeps the caller's JSONObject reference rather than a copy, so later changes made by the
     * caller show up here.
     */
    public void setPayloadJSON(JSONObject jSONObject) {
        this.payloadJSON = jSONObject;
    }
}
