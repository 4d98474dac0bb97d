/*
 * Sends a batch change of remote bindings; the reply goes first to an overridable hook, then to
 * the listener as the raw BaseEvent.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import java.util.List;

/**
 * 修改遥控器绑定（cmd 45）：服务器收下后，绑定结果由RemoteBindReport上报
 */
public class ModifyRemoteBind extends RemoteBindRequest {
    public ModifyRemoteBind() {
    }

    public ModifyRemoteBind(Context context) {
        super(context);
    }

    /**
     * Sends the list under "remoteBindList" with the current cached user and the given familyId.
     */
    public void modify(String uid, String familyId, List<RemoteBind> remoteBinds) {
        sendList(Cmd.VIHOME_CMD_RM, uid, familyId, "remoteBindList", remoteBinds);
    }

    public void onModifyRemoteBindResult(String uid, int result) {
    }

    @Override
    protected void onResult(BaseEvent event) {
        // The hook runs before the listener, for success, failure and send exceptions alike.
        onModifyRemoteBindResult(event.getUid(), event.getResult());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
