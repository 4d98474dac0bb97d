/*
 * Listens on the shared command callback stream for add and modify binding reports, parses their
 * success and failure lists, and posts them to one listener on the main looper.
 * acceptRemoteBindData must be called to set the listener and start receiving. stop only
 * unregisters and leaves the listener in place, so a runnable already posted still runs and
 * reaches it.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenlavex.homemate.api.listener.OnRemoteBindFinishListener;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.cmd.CmdCallbackManager;
import com.zenlavex.homemate.core.cmd.OnCmdCallbackListener;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加（cmd 44）和修改（cmd 45）遥控器绑定完成后的上报：成功的绑定和失败项，在主线程交给监听
 */
public class RemoteBindReport extends BaseRequest implements OnCmdCallbackListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRemoteBindFinishListener listener;

    public RemoteBindReport() {
    }

    public RemoteBindReport(Context context) {
        super(context);
    }

    public void acceptRemoteBindData(OnRemoteBindFinishListener listener) {
        this.listener = listener;
        CmdCallbackManager.getInstance().register(this);
    }

    public void stop() {
        CmdCallbackManager.getInstance().unregister(this);
    }

    @Override
    public void onCmdCallback(final int cmd, final int result, long serial, final JSONObject json) {
        // 请求自己的返回也经CmdCallbackManager到这里，只有上报带failList
        if (cmd != Cmd.VIHOME_CMD_RA && cmd != Cmd.VIHOME_CMD_RM || !json.has("failList")) {
            return;
        }
        final List<RemoteBind> remoteBinds = list(json.optJSONArray("remoteBindList"), RemoteBind[].class);
        final List<BindFail> bindFails = list(json.optJSONArray("failList"), BindFail[].class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The flag is true for the add report and false for the modify report.
                    listener.onRemoteBindFinish(json.optString("uid"), cmd == Cmd.VIHOME_CMD_RA, result, remoteBinds, bindFails);
                }
            }
        });
    }

    static <T> List<T> list(JSONArray array, Class<T[]> type) {
        // A missing array, for example a report without remoteBindList, yields an empty mutable
        // list instead of null.
        return array == null ? new ArrayList<T>() : Json.get().toList(array.toString(), type);
    }
}
