/*
 * Sends one new remote binding for a gateway uid and a given user name, and reports every outcome,
 * failures included, to the listener wrapped as NRemoteBindEvent.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.bindaction.remote.NRemoteBindEvent;

/**
 * 添加一个遥控器绑定（cmd VIHOME_CMD_ADD_REMOTE_BIND_NEW）：结果以NRemoteBindEvent交给监听
 */
public class NAddRemoteBind extends RemoteBindRequest {
    public NAddRemoteBind() {
    }

    public NAddRemoteBind(Context context) {
        super(context);
    }

    public void addBinds(String uid, String userName, RemoteBind remoteBind) {
        // The binding is serialized into a nested "remoteBind" object; uid is added by the shared
        // send step.
        sendBind(Cmd.VIHOME_CMD_ADD_REMOTE_BIND_NEW, uid, userName, remoteBind);
    }

    @Override
    protected void onResult(BaseEvent event) {
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(new NRemoteBindEvent(event));
        }
    }
}
