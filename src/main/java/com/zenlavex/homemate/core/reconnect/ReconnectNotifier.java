/*
 * Process-wide singleton that passes successful reconnects on to registered OnReconnectListener
 * objects. Registration skips null, and the copy-on-write set drops duplicates and lets a listener
 * add or remove listeners during notification, since the loop walks a snapshot.
 */
package com.zenlavex.homemate.core.reconnect;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 把服务器重连成功通知给登记的监听者（如ViCenterService）
 */
public class ReconnectNotifier {
    private final Set<OnReconnectListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(OnReconnectListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
    private static ReconnectNotifier sInstance;
    public static synchronized ReconnectNotifier getInstance() {
        if (sInstance == null) {
            sInstance = new ReconnectNotifier();
        }
        return sInstance;
    }

    /**
     * 只通知成功的重连结果
     */
    public void notifyResult(ReconnectAction reconnectAction, int result) {
        // 0 is the only result passed on; any other code reaches no listener.
        if (result != 0) {
            return;
        }
        for (OnReconnectListener listener : listeners) {
            listener.onReconnectSuccess(reconnectAction);
        }
    }
    public void removeListener(OnReconnectListener listener) {
        listeners.remove(listener);
    }
}
