package com.zenlavex.homemate.model.base;

import android.content.Context;
import com.zenlavex.homemate.model.BaseRequest;

public class BaseRequestServerKeyRequest extends BaseRequest {
    protected boolean needRequestKey;
    public BaseRequestServerKeyRequest() {
    }
    public BaseRequestServerKeyRequest(Context context) {
        super(context);
    }
    public boolean isNeedRequestKey() {
        return needRequestKey;
    }
    protected void onRequestKeyResult(int result) {
    }
    public void requestKey(String s0) {
    }
    public void resetReqeustCount() {
    }
    public void setNoNeedRequestKey() {
    }
}
