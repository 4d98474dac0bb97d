package com.zenlavex.homemate.model.base;

public interface OnRequestHubKeyListener {
    void onHubKeyResult(String uid, String hubKey, int result);
    void onServerKeyResult(String serverKey, int result);
}
