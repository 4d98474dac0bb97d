/*
 * Registers with CmdCallbackManager to receive command callbacks until stop is called. For
 * delete-bind callbacks that carry a failList, it parses the deleted ids and the failures on the
 * callback thread and posts them to the listener on the main thread. Calling accept again replaces
 * the listener and registers again.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenlavex.homemate.api.listener.OnDeleteRemoteBindReportListener;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.core.cmd.CmdCallbackManager;
import com.zenlavex.homemate.core.cmd.OnCmdCallbackListener;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONObject;

import java.util.List;

/**
 * 删除遥控器绑定（cmd 46）完成后的上报：删掉的绑定id和失败项，在主线程交给监听
 */
public class DeleteRemoteBindReport extends BaseRequest implements OnCmdCallbackListener {
    /**
     * Bound to the main looper, so the listener runs on the UI thread whichever thread delivers
     * the callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDeleteRemoteBindReportListener listener;

    public DeleteRemoteBindReport() {
    }

    public DeleteRemoteBindReport(Context context) {
        super(context);
    }

    public void acceptDeleteRemoteBindReport(OnDeleteRemoteBindReportListener listener) {
        this.listener = listener;
        CmdCallbackManager.getInstance().register(this);
    }

    public void stop() {
        CmdCallbackManager.getInstance().unregister(this);
    }

    @Override
    public void onCmdCallback(int cmd, final int result, long serial, final JSONObject json) {
        // 请求自己的返回也经CmdCallbackManager到这里，只有上报带failList
        if (cmd != Cmd.VIHOME_CMD_RD || !json.has("failList")) {
            return;
        }
        // Parsed on the callback thread; only the delivery is posted.
        final List<String> remoteBindIds = RemoteBindReport.list(json.optJSONArray("remoteBindIdList"), String[].class);
        final List<BindFail> bindFails = RemoteBindReport.list(json.optJSONArray("failList"), BindFail[].class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs.
                if (listener != null) {
                    // The uid comes from the report's JSON and is "" when absent.
                    listener.onRemoteBindFinish(json.optString("uid"), result, remoteBindIds, bindFails);
                }
            }
        });
    }
}
