/*
 * Builds login parameters. The server form carries the user name, md5 password and an optional
 * family id. The hub form adds the hub uid and sets loginHub, which ClientLogin reads to route the
 * command locally to that uid.
 */
package com.zenlavex.homemate.model.login;

import android.content.Context;

import com.zenlavex.homemate.sharedPreferences.UserCache;

/**
 * 登录参数：登录服务器（用户名、md5密码、家庭id）或局域网内的网关（再加网关uid）
 */
public class LoginParam {
    protected boolean loginHub;
    public String md5Password;
    public Object reloadAllUserData;
    public String userName;
    public String familyId;
    public String uid;
    /**
     * Reads the cached current user name and that user's stored md5 password; the family id stays
     * null.
     */
    public static LoginParam getCurrentLoginServerParam(Context context) {
        String userName = UserCache.getCurrentUserName(context);
        return getLoginServerParam(userName, UserCache.getMd5Password(context, userName), null);
    }
    public static LoginParam getLoginHubParam(String s0, String s1, String s2, Object o3) {
        // o3 is converted to its string form (for example, a Long 7 gives "7"); null stays null.
        LoginParam loginParam = getLoginServerParam(s1, s2, o3 == null ? null : o3.toString());
        loginParam.uid = s0;
        loginParam.loginHub = true;
        return loginParam;
    }
    public static LoginParam getLoginServerParam(String s0, String s1, String o2) {
        LoginParam loginParam = new LoginParam();
        loginParam.userName = s0;
        loginParam.md5Password = s1;
        loginParam.familyId = o2;
        return loginParam;
    }
    public boolean isLoginHub() {
        return loginHub;
    }
}
