/*
 * Sends the LO command with a user name and a type. logoutServer sends it to the server with type
 * 0, and logoutGateway sends it to a gateway with the given type. Success and failure events are
 * both passed unchanged to eventDataListener.
 */
package com.zenlavex.homemate.model.login;

import android.content.Context;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出登录：logoutServer向服务器，logoutGateway向网关（type 1）发送LO，结果交给listener
 */
public class Logout extends BaseRequest {
    public Logout() {
    }
    public Logout(Context context) {
        super(context);
    }
    public void logoutGateway(String s0, String s1, int i2) {
        RequestCommand command = build(s0, i2);
        if (command != null) {
            // Keeps the factory's cmd and payload but uses a null config, with s1 in the slot
            // where ClientLogin puts a hub uid. If the build returned null, nothing is sent.
            doRequestAsync(mContext, this, new RequestCommand(command.getCmd(), command.getPayload(), null, s1));
        }
    }
    public void logoutServer(String s0) {
        doRequestAsync(mContext, this, build(s0, 0));
    }

    private RequestCommand build(String userName, int type) {
        try {
            return CommandFactory.create(Cmd.VIHOME_CMD_LO, new JSONObject().put("userName", userName).put("type", type));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }
}
