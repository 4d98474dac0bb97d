/*
 * Wraps a lock event's JSON payload, which callers read through a getter.
 */
package com.zenlavex.homemate.model.lock.c1.event;

import org.json.JSONObject;

public class BaseLockEvent {
    protected JSONObject payload;
    public JSONObject getPayload() {
        return payload;
    }
}
