package com.zenlavex.homemate.model.login;

import android.content.Context;

public class LoginParam {
    protected boolean loginHub;
    public String md5Password;
    public Object reloadAllUserData;
    public String userName;
    public static LoginParam getCurrentLoginServerParam(Context context) {
        return null;
    }
    public static LoginParam getLoginHubParam(String s0, String s1, String s2, Object o3) {
        return null;
    }
    public static LoginParam getLoginServerParam(String s0, String s1, String o2) {
        return null;
    }
    public boolean isLoginHub() {
        return loginHub;
    }
}
