package com.zenlavex.homemate.ap;

import android.content.Context;

public class BaseApTcpRequest {
    public BaseApTcpRequest() {
    }
    public BaseApTcpRequest(Context context) {
    }
    public void onRequestResultOnUIThread(BaseApResult result) {
    }
    public Object request(ApCommand<BaseApResult> apCommand) {
        return null;
    }
    public void stopAllRequests() {
    }
}
