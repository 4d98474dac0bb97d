/*
 * Receives a reconnect attempt's result code with a boolean (named isHub in
 * ReconnectActionFactory), and a key re-request's result code, each with its action.
 */
package com.zenlavex.homemate.core.reconnect;

public interface ReconnectListener {
    void onReRequestKeyResult(ReconnectAction reconnectAction, int i1);
    void onReconnectResult(ReconnectAction reconnectAction, int i1, boolean b2);
}
