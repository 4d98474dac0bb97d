/*
 * Binds a device uid to the logged-in account with the UB command. bind builds the payload from
 * the uid and the cached user name, stores the uid only once a command exists, then sends it.
 * Every outcome ends in onBindResult, which always gets a non-null bind object. On success the
 * returned bind record is saved locally and a full server reload is started so the bound device's
 * data arrives.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.core.load.loadserver.LoadServer;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把设备（uid）绑定到当前账号，结果在onBindResult返回
 */
public class DeviceBind extends BaseRequest {

    public void bind(Context context, final String uid) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("uid", uid);
            payload.put("userName", UserCache.getCurrentUserName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestCommand command = CommandFactory.create(Cmd.VIHOME_CMD_UB, payload);
        // If the factory returns no command, the caller gets serial 0 and error 1 at once, and the
        // uid field is left as it was.
        if (command == null) {
            onBindResult(uid, 0, 1, new UserGatewayBind());
            return;
        }
        this.uid = uid;
        doRequestAsync(context, this, command);
    }

    private String uid;

    @Override
    protected void onMainThreadSuccessResult(BaseEvent baseEvent) {
        UserGatewayBind userGatewayBind = null;
        JSONObject result = baseEvent.getPayloadJson();
        if (result != null && result.optJSONObject("userGatewayBind") != null) {
            userGatewayBind = Json.get().toObject(result.optJSONObject("userGatewayBind").toString(), UserGatewayBind.class);
        }
        // Each outcome path calls unregisterEvent before reporting the result.
        unregisterEvent(this);
        if (userGatewayBind != null) {
            // 绑定关系存入本地，再读一次家庭数据把设备带下来
            UserGatewayBindDao.getInstance().insertData(userGatewayBind);
            LoadServer.getInstance(mContext).loadServerAllData();
        }
        onBindResult(uid, baseEvent.getSerial(), baseEvent.getResult(), userGatewayBind == null ? new UserGatewayBind() : userGatewayBind);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent baseEvent) {
        unregisterEvent(this);
        onBindResult(uid, baseEvent.getSerial(), baseEvent.getResult(), new UserGatewayBind());
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        unregisterEvent(this);
        // Uses the stored uid rather than the uid argument, so the caller sees the uid it asked to
        // bind.
        onBindResult(this.uid, serial, result, new UserGatewayBind());
    }

    public void onBindResult(String uid, long reqId, int errorCode, UserGatewayBind userGatewayBind) {
    }
}
