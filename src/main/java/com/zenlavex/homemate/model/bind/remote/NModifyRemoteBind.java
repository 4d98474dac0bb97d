/*
 * Changes one remote binding for a gateway uid and user name; every outcome reaches the listener
 * wrapped as NRemoteBindEvent, with no separate result hook.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.bindaction.remote.NRemoteBindEvent;

/**
 * 修改一个遥控器绑定（cmd VIHOME_CMD_MODIFY_REMOTE_BIND_NEW）：结果以NRemoteBindEvent交给监听
 */
public class NModifyRemoteBind extends RemoteBindRequest {
    public NModifyRemoteBind() {
    }

    public NModifyRemoteBind(Context context) {
        super(context);
    }

    public void modify(String uid, String userName, RemoteBind remoteBind) {
        // Same payload shape as the new-add request, {userName, remoteBind, uid}; only the command
        // differs.
        sendBind(Cmd.VIHOME_CMD_MODIFY_REMOTE_BIND_NEW, uid, userName, remoteBind);
    }

    @Override
    protected void onResult(BaseEvent event) {
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(new NRemoteBindEvent(event));
        }
    }
}
