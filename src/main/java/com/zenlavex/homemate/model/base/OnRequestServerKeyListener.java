/*
 * Receives the server key, which is null unless the result is 0, and the result code.
 */
package com.zenlavex.homemate.model.base;

public interface OnRequestServerKeyListener {
    void onServerKeyResult(String serverKey, int result);
}
