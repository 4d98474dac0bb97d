package com.zenlavex.homemate.model;

import android.content.Context;

public class RequestKey extends BaseRequest {
    public RequestKey() {
    }
    public RequestKey(Context context) {
        super(context);
    }
    public void cancel() {
    }
    public void onRequestResult(String targetUid, int result, String data) {
    }
    public void onRequestResult(int result, String serverIp) {
    }
    public void requestServerKey() {
    }
}
