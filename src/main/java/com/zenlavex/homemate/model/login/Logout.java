package com.zenlavex.homemate.model.login;

import android.content.Context;
import com.zenlavex.homemate.model.BaseRequest;

public class Logout extends BaseRequest {
    public Logout() {
    }
    public Logout(Context context) {
        super(context);
    }
    public void logoutGateway(String s0, String s1, int i2) {
    }
    public void logoutServer(String s0) {
    }
}
