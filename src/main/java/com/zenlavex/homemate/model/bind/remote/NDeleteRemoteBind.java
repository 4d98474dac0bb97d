/*
 * Deletes one remote binding by id on a gateway uid; success, failure and send errors alike reach
 * the listener wrapped as NRemoteBindEvent.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.bindaction.remote.NRemoteBindEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除一个遥控器绑定（cmd 221）：结果以NRemoteBindEvent交给监听
 */
public class NDeleteRemoteBind extends RemoteBindRequest {
    public NDeleteRemoteBind() {
    }

    public NDeleteRemoteBind(Context context) {
        super(context);
    }

    public void delete(String uid, String remoteBindId) {
        try {
            // The payload carries only remoteBindId here; send adds uid, and no user name or
            // family id is sent.
            send(Cmd.VIHOME_CMD_DELETE_REMOTE_BIND_NEW, uid, new JSONObject().put("remoteBindId", remoteBindId));
        } catch (JSONException e) {
            // The checked JSON error is rethrown unchecked to the caller.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected void onResult(BaseEvent event) {
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(new NRemoteBindEvent(event));
        }
    }
}
