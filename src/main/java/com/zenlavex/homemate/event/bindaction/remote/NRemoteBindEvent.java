/*
 * Result of adding, changing or deleting one remote binding, built by copying a generic response.
 * Because setResponse calls the overridden setPayloadJson, the ids and the binding are parsed from
 * the payload while the constructor runs.
 */
package com.zenlavex.homemate.event.bindaction.remote;

import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.event.BaseEvent;

import org.json.JSONObject;

/**
 * 单个遥控器绑定的添加、修改、删除结果：添加和修改带回绑定，修改还带回被替换的绑定id，删除带回绑定id
 */
public class NRemoteBindEvent extends BaseEvent {
    protected String deleteRemoteBindId;
    protected RemoteBind remoteBind;
    protected String remoteBindId;

    public NRemoteBindEvent(BaseEvent event) {
        setResponse(event);
    }

    @Override
    public void setPayloadJson(JSONObject payloadJson) {
        super.setPayloadJson(payloadJson);
        // A null payload leaves all three fields null.
        if (payloadJson != null) {
            // optString with a null default gives null for a missing key.
            deleteRemoteBindId = payloadJson.optString("deleteRemoteBindId", null);
            remoteBindId = payloadJson.optString("remoteBindId", null);
            JSONObject bind = payloadJson.optJSONObject("remoteBind");
            // The nested object is serialised back to text before the Json helper turns it into a
            // RemoteBind; a missing "remoteBind" key gives null.
            remoteBind = bind == null ? null : Json.get().toObject(bind.toString(), RemoteBind.class);
        }
    }

    public String getDeleteRemoteBindId() {
        return deleteRemoteBindId;
    }

    public RemoteBind getRemoteBind() {
        return remoteBind;
    }

    public String getRemoteBindId() {
        return remoteBindId;
    }
}
