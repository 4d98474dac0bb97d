package com.zenlavex.homemate.model.base;

import android.content.Context;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.model.BaseRequest;

public class RequestKeyX extends BaseRequest {
    public void addRequestHubKeyListener(Reconnect reconnect) {
    }
    public void addRequestServerKeyListener(Reconnect reconnect) {
    }
    public void cancelAllRequestKey() {
    }
    private static RequestKeyX sInstance;
    public static synchronized RequestKeyX getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RequestKeyX();
        }
        return sInstance;
    }
    public void removeRequestHubKeyListener(Reconnect reconnect) {
    }
    public void removeRequestServerKeyListener(Reconnect reconnect) {
    }
    public void requestHubKey(String s0, boolean b1, RequestConfig requestConfig) {
    }
    public void requestServerKey(String s0, boolean b1, boolean b2, Object o3) {
    }
}
