/*
 * Each startHeartBeat call builds a fresh Heartbeat, which sends a server heartbeat with the
 * default remote-only config and logs the outcome. Nothing happens when no user is logged in.
 */
package com.zenlavex.homemate.model.heartbeat;

import android.content.Context;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.UserManager;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectActionFactory;
import com.zenlavex.homemate.model.BaseRequest;

/**
 * 已登录用户向服务器发一次心跳，心跳失败时重连服务器
 */
public class HeartBeatX extends BaseRequest {
    public HeartBeatX() {
    }
    public HeartBeatX(Context context) {
        super(context);
    }
    public void startHeartBeat() {
        if (!UserManager.getInstance(mContext).isLogined()) {
            return;
        }
        new Heartbeat(mContext) {
            @Override
            public void onServerHeartbeatResult(int result) {
                MyLogger.kLog().d("Server heartbeat result:" + result);
                if (result != 0) {
                    // Any non-zero result, whether the server refused or the request failed,
                    // triggers a server reconnect.
                    Reconnect.getInstance().reconnect(ReconnectActionFactory.create(Reconnect.SERVER));
                }
            }
        }.startServerHeartbeat(null);
    }
}
