package com.zenlavex.homemate.model.login;

import android.content.Context;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.base.RequestConfig;

public class ClientLogin extends BaseRequest {
    public ClientLogin() {
    }
    public ClientLogin(Context context) {
        super(context);
    }
    public void cancelLogin() {
    }
    public void login(LoginParam loginParam) {
    }
    public void login(LoginParam loginParam, RequestConfig requestConfig) {
    }
    protected void onHubVersionIdChanged(String uid, boolean isAdmin) {
    }
    public void onLoginHubResult(String uid, int result) {
    }
    public void onLoginServerResult(String userId, int result) {
    }
}
