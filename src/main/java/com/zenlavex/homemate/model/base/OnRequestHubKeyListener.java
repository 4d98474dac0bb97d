/*
 * Receives a gateway uid, its key or null, and a result code.
 */
package com.zenlavex.homemate.model.base;

public interface OnRequestHubKeyListener {
    void onHubKeyResult(String uid, String hubKey, int result);
}
