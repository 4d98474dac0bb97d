/*
 * Shared base for remote binding commands: subclasses build a payload through sendList or
 * sendBind, send stamps uid and dispatches asynchronously, and every reply, failure or local send
 * exception is funneled into the single abstract onResult. The last command sent is remembered so
 * an exception can still be reported with its command.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 遥控器绑定请求的公共部分：发出命令，返回（或发送失败）交给onResult和监听
 */
abstract class RemoteBindRequest extends BaseRequest {
    protected BaseResultListener eventDataListener;
    /**
     * Last command passed to send; if one instance sends twice before a reply, an exception is
     * tagged with the later command.
     */
    private int requestCmd;

    RemoteBindRequest() {
    }

    RemoteBindRequest(Context context) {
        super(context);
    }

    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }

    /**
     * 发出一批绑定（或绑定id）：uid、familyId、当前用户和列表
     */
    protected void sendList(int cmd, String uid, String familyId, String listName, List<?> list) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", UserCache.getCurrentUserName(mContext));
            jsonObject.put("familyId", familyId);
            // The list is turned into JSON text by the project serializer, then parsed back into a
            // JSONArray to nest inside the payload.
            jsonObject.put(listName, new JSONArray(Json.get().toJson(list)));
            send(cmd, uid, jsonObject);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 发出一个绑定
     */
    protected void sendBind(int cmd, String uid, String userName, RemoteBind remoteBind) {
        try {
            send(cmd, uid, new JSONObject().put("userName", userName).put("remoteBind", new JSONObject(Json.get().toJson(remoteBind))));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    protected void send(int cmd, String uid, JSONObject jsonObject) throws JSONException {
        requestCmd = cmd;
        // Mutates the caller's object: uid is added to whatever payload was built.
        jsonObject.put("uid", uid);
        doRequestAsync(mContext, this, new RequestCommand(cmd, jsonObject, null));
    }

    protected abstract void onResult(BaseEvent event);

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        onResult(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onResult(event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // No server reply exists here, so an event is built from the remembered command, serial,
        // uid and result code.
        onResult(new BaseEvent(requestCmd, serial, uid, result));
    }
}
