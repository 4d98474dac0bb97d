/*
 * Builds ReconnectAction objects and starts a server-only reconnect that reports back to this
 * object. Both callbacks only log the action and result they receive. startReconnect sets this
 * instance as the action's listener before handing it to Reconnect.
 */
package com.zenlavex.homemate.core.reconnect;

import android.content.Context;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.model.base.RequestConfig;

/**
 * 生成重连动作，并在网络变化等时机重连服务器
 */
public class ReconnectActionFactory implements ReconnectListener {
    private Context context;

    public ReconnectActionFactory() {
    }
    public ReconnectActionFactory(Context context) {
        this.context = context;
    }

    /**
     * 重连动作：uid为"server"时只连服务器，否则为主机uid（局域网优先，找不到主机时连服务器），登录方式重连（类型0）
     */
    public static ReconnectAction create(String uid) {
        ReconnectAction action = new ReconnectAction();
        action.uid = uid;
        // Reconnect.SERVER gets the config from getOnlyRemoteConfig; any other uid gets a default
        // RequestConfig, and the route is left to that config.
        action.requestConfig = Reconnect.SERVER.equals(uid) ? RequestConfig.getOnlyRemoteConfig() : new RequestConfig();
        return action;
    }

    @Override
    public void onReconnectResult(ReconnectAction reconnectAction, int result, boolean isHub) {
        MyLogger.kLog().d("reconnectAction:" + reconnectAction + ",result:" + result + ",isHub:" + isHub);
    }

    @Override
    public void onReRequestKeyResult(ReconnectAction reconnectAction, int result) {
        MyLogger.kLog().d("reconnectAction:" + reconnectAction + ",result:" + result);
    }

    /**
     * 重连服务器，结果回给onReconnectResult
     */
    public void startReconnect() {
        ReconnectAction action = create(Reconnect.SERVER);
        // Set before the action goes to Reconnect, so this listener is in place when results are
        // reported.
        action.reconnectListener = this;
        Reconnect.getInstance().reconnect(action);
    }
}
