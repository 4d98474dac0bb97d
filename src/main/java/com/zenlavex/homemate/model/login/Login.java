package com.zenlavex.homemate.model.login;

import android.content.Context;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.service.ViCenterService;

public class Login extends BaseRequest {
    protected boolean loginging;
    public void addOnLoginListener(ViCenterService viCenterService) {
    }
    public void cancelLogin() {
    }
    private static Login sInstance;
    public static synchronized Login getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Login();
        }
        return sInstance;
    }
    public boolean isLoginging() {
        return loginging;
    }
    public void login(LoginParam loginParam) {
    }
    public void removeOnLoginListener(ViCenterService viCenterService) {
    }
}
