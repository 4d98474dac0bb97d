package com.zenlavex.homemate.core.reconnect;

import android.content.Context;

public class ReconnectActionFactory {
    public ReconnectActionFactory() {
    }
    public ReconnectActionFactory(Context context) {
    }
    public static ReconnectAction create(String s0) {
        return null;
    }
    public void onReconnectResult(ReconnectAction reconnectAction, int reconnectType, boolean isSuccess) {
    }
    public void startReconnect() {
    }
}
