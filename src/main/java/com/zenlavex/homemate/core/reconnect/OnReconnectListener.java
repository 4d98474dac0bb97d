/*
 * Callback that ReconnectNotifier calls on each registered listener when a reconnect ends with
 * result 0.
 */
package com.zenlavex.homemate.core.reconnect;

/**
 * 服务器重连成功的监听（ReconnectNotifier通知）
 */
public interface OnReconnectListener {
    void onReconnectSuccess(ReconnectAction reconnectAction);
}
