/*
 * One shared registry passes every command result to all registered listeners, on the caller's
 * thread and in registration order.
 */
package com.zenlavex.homemate.core.cmd;

import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 把每个命令的返回（cmd、结果、serial、json）分发给注册的监听
 */
public class CmdCallbackManager {
    private static final CmdCallbackManager INSTANCE = new CmdCallbackManager();
    /**
     * Copy-on-write: a listener may unregister itself during dispatch, and adding an equal
     * listener twice keeps one copy.
     */
    private final Set<OnCmdCallbackListener> listeners = new CopyOnWriteArraySet<>();

    public static CmdCallbackManager getInstance() {
        return INSTANCE;
    }

    public void register(OnCmdCallbackListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregister(OnCmdCallbackListener listener) {
        listeners.remove(listener);
    }

    public void onCmdCallback(int cmd, int result, long serial, JSONObject json) {
        // Iterates a snapshot, so listeners added during dispatch are called from the next result
        // on. A listener that throws stops the ones after it.
        for (OnCmdCallbackListener listener : listeners) {
            listener.onCmdCallback(cmd, result, serial, json);
        }
    }
}
