/*
 * Both start methods send command 32 with the current user name and share the same three
 * callbacks, all funnelled through onResult. The uid field picks the callback: null goes to
 * onServerHeartbeatResult, and a uid goes to onHubHeartbeatResult. A server heartbeat without a
 * config uses RequestConfig.getOnlyRemoteConfig.
 */
package com.zenlavex.homemate.model.heartbeat;

import android.content.Context;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心跳（cmd 32）：发往服务器或网关，结果回给onServerHeartbeatResult / onHubHeartbeatResult
 */
public class Heartbeat extends BaseRequest {
    /**
     * Set by each start call and read when the reply arrives. If a second start runs on the same
     * instance before the reply, the first reply goes to the callback chosen by the second start.
     */
    private String uid;

    public Heartbeat() {
    }
    public Heartbeat(Context context) {
        super(context);
    }
    public void onHubHeartbeatResult(int result, String reUid) {
    }
    public void onServerHeartbeatResult(int result) {
    }
    public void startHubHeartbeat(String uid, RequestConfig requestConfig) {
        this.uid = uid;
        doRequestAsync(mContext, this, new RequestCommand(32, userJson(), requestConfig, uid));
    }
    public void startServerHeartbeat(RequestConfig requestConfig) {
        this.uid = null;
        doRequestAsync(mContext, this, new RequestCommand(32, userJson(), requestConfig == null ? RequestConfig.getOnlyRemoteConfig() : requestConfig, null));
    }

    private JSONObject userJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A failed put leaves the payload empty rather than stopping the heartbeat.
            jsonObject.put("userName", UserCache.getCurrentUserName(mContext));
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    private void onResult(int result) {
        if (uid == null) {
            onServerHeartbeatResult(result);
        } else {
            onHubHeartbeatResult(result, uid);
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // Success always reports 0, whatever the event's own result is.
        onResult(0);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onResult(event.getResult());
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onResult(result);
    }
}
