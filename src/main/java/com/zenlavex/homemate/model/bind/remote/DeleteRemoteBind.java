/*
 * Sends the ids of remote binds to delete for a uid and family through sendList under the key
 * remoteBindIdList. onResult passes the uid and result code to the onDeleteResult hook, then the
 * event to eventDataListener.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import java.util.List;

/**
 * 删除遥控器绑定（cmd 46）：服务器收下后，删除结果由DeleteRemoteBindReport上报
 */
public class DeleteRemoteBind extends RemoteBindRequest {
    public DeleteRemoteBind() {
    }

    public DeleteRemoteBind(Context context) {
        super(context);
    }

    public void deleteInterface(String uid, String familyId, List<String> remoteBindIds) {
        sendList(Cmd.VIHOME_CMD_RD, uid, familyId, "remoteBindIdList", remoteBindIds);
    }

    /**
     * Hook for subclasses; runs before the listener.
     */
    public void onDeleteResult(String uid, int result) {
    }

    @Override
    protected void onResult(BaseEvent event) {
        onDeleteResult(event.getUid(), event.getResult());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
