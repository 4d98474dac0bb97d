/*
 * Sends a list of remote binds for a uid and family through sendList under the key remoteBindList.
 * onResult passes the uid and result code to the onAddRemoteResult hook, then the event to
 * eventDataListener.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import java.util.List;

/**
 * 添加遥控器绑定（cmd 44）：服务器收下后，绑定结果由RemoteBindReport上报
 */
public class AddRemoteBind extends RemoteBindRequest {
    public AddRemoteBind() {
    }

    public AddRemoteBind(Context context) {
        super(context);
    }

    public void addBinds(String uid, String familyId, List<RemoteBind> remoteBinds) {
        sendList(Cmd.VIHOME_CMD_RA, uid, familyId, "remoteBindList", remoteBinds);
    }

    /**
     * Hook for subclasses; runs before the listener.
     */
    public void onAddRemoteResult(String uid, int result) {
    }

    @Override
    protected void onResult(BaseEvent event) {
        onAddRemoteResult(event.getUid(), event.getResult());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
