/*
 * Sends command 0 with only a source field, either to the server or to one gateway over the local
 * link, and records in targetUid which of the two was asked. The shared onResult uses that field
 * to pick the callback: the two-argument one with the current server host for a server key, or the
 * three-argument one with the returned key string for a gateway key. Because targetUid is a single
 * field, one instance should have only one request in flight.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.base.RequestConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求通信秘钥（cmd 0）：服务器或网关回复会话秘钥和sessionId，由MinaSocket保存后用于之后的包
 */
public class RequestKey extends BaseRequest {
    private String targetUid;

    public RequestKey() {
    }
    public RequestKey(Context context) {
        super(context);
    }
    public void cancel() {
        stopRequest();
    }
    /**
     * Gateway result hook; data is the payload's "key", or null when there is no event or no
     * payload.
     */
    public void onRequestResult(String targetUid, int result, String data) {
    }
    /**
     * Server result hook; serverIp is read from HostManager at callback time, not from the reply.
     */
    public void onRequestResult(int result, String serverIp) {
    }
    public void requestServerKey() {
        // Clearing targetUid is what routes the reply to the server callback.
        targetUid = null;
        doRequestAsync(mContext, this, new RequestCommand(0, sourceJson(), RequestConfig.getOnlyRemoteConfig(), null));
    }

    /**
     * 向局域网内已连接的网关请求秘钥
     */
    public void requestHubKey(String uid) {
        targetUid = uid;
        doRequestAsync(mContext, this, new RequestCommand(0, sourceJson(), RequestConfig.getOnlyLocalConfig(), uid));
    }

    private JSONObject sourceJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If the put throws, the object is sent without a source field.
            jsonObject.put("source", Constant.SOURCE);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    private void onResult(int result, BaseEvent event) {
        if (targetUid == null) {
            onRequestResult(result, HostManager.getCurrentServerHost());
        } else {
            onRequestResult(targetUid, result, event == null || event.getPayloadJson() == null ? null : event.getPayloadJson().optString("key"));
        }
    }

    @Override
    protected void onBackgroundThreadSuccessResult(BaseEvent event) {
        // Success is reported from the background-thread callback with result 0, while failures
        // come through the main-thread callback.
        onResult(0, event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onResult(event.getResult(), event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // No event exists here, so a gateway request gets null data.
        onResult(result, null);
    }
}
