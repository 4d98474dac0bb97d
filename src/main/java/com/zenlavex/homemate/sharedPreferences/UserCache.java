/*
 * Static accessors over BaseCache storage; the Context arguments are accepted but never passed on.
 * Password and login-status keys are built by appending a suffix to the user name or uid. For
 * example, user "alice" gives "alice_md5Password" and "alice_loginStatus", so one entry is kept
 * per account or gateway.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/**
 * 当前用户（userId、userName）、各账号的MD5密码、账号或网关的登录状态的缓存
 */
public class UserCache extends BaseCache {
    private static final String CURRENT_USER_ID = "currentUserId";
    private static final String CURRENT_USER_NAME = "currentUserName";
    private static final String MD5_PASSWORD = "_md5Password";
    private static final String LOGIN_STATUS = "_loginStatus";
    private static final String KEY_RECORD_DNS = "HomeMate_RECORD_DNS";
    /**
     * 没有缓存时的登录状态：未登录
     */
    private static final int NOT_LOGIN = 1;

    public static void saveCurrentUserId(Context context, String userId) {
        putString(CURRENT_USER_ID, userId);
    }

    public static String getCurrentUserId(Context context) {
        return getString(CURRENT_USER_ID);
    }

    public static void removeCurrentUserId(Context context) {
        remove(CURRENT_USER_ID);
    }

    public static void saveCurrentUserName(Context context, String userName) {
        putString(CURRENT_USER_NAME, userName);
    }

    public static String getCurrentUserName(Context context) {
        return getString(CURRENT_USER_NAME);
    }

    public static void removeCurrentUserName(Context context) {
        remove(CURRENT_USER_NAME);
    }

    public static void saveMd5Password(Context context, String userName, String md5Password) {
        // A null userName gives the key "null_md5Password", because Java string concatenation
        // writes null as the text "null".
        putString(userName + MD5_PASSWORD, md5Password);
    }

    public static String getMd5Password(Context context, String userName) {
        return getString(userName + MD5_PASSWORD);
    }

    /**
     * @param key userName或网关uid
     * @param status 0登录成功，3已删除
     */
    public static void setLoginStatus(Context context, String key, int status) {
        putInt(key + LOGIN_STATUS, status);
    }

    public static int getLoginStatus(Context context, String key) {
        // A key that was never written returns 1, the same value ClientLogin stores for a failed
        // login, so a failure and no record at all read the same.
        return getInt(key + LOGIN_STATUS, NOT_LOGIN);
    }

    /**
     * Only a getter exists for this key in this class; the value is whatever BaseCache holds under
     * it.
     */
    public static String getRecordDns() {
        return getString(KEY_RECORD_DNS);
    }
}
