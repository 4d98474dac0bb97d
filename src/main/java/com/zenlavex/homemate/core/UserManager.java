/*
 * Handles login state and sign-out for the current user, based on values kept in UserCache. A
 * lazily created singleton holding the application context reads login status codes per user name
 * or hub uid. In those codes 0 means logged in and exitAccount writes 2. Signing out marks the
 * user and the current family's hubs as logged out, stops keep-alive, clears identity and
 * heartbeat caches, and disconnects the socket on a new thread. A static helper deletes every
 * family's data for an account.
 */
package com.zenlavex.homemate.core;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.model.account.RegisterCache;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.model.heartbeat.HeartbeatCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.List;

public class UserManager {
    private static UserManager sUserManager;
    private Context mContext;

    private UserManager(Context context) {
        mContext = context;
    }

    /**
     * Each family of the account's user id is deleted through FamilyManager, while a null account
     * or an empty family list does nothing.
     */
    public static void deleteAccountData(Context context, Account account) {
        if (account != null) {
            List<Family> families = FamilyDao.getInstance().getFamilies(account.getUserId());
            if (CollectionUtils.isNotEmpty(families)) {
                for (Family family : families) {
                    MyLogger.kLog().w("Start to delete family " + family);
                    FamilyManager.delFamilyAllData(context, family.getFamilyId());
                }
            }
        }
    }

    public static UserManager getInstance(Context context) {
        if (sUserManager == null) {
            init(context);
        }
        return sUserManager;
    }

    /**
     * Being synchronized with a recheck yields one instance, and only the application context is
     * kept.
     */
    private static synchronized void init(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        if (sUserManager == null) {
            sUserManager = new UserManager(context.getApplicationContext());
        }
    }

    /**
     * 判断hub本地登录是否成功。
     *
     * @param context the context.
     * @param hubUid  the hub uid.
     * @return true-OK, false-NO.
     */
    public static boolean isHubLocalLoginSuccess(Context context, String hubUid) {
        //0-登录成功
        int loginStatus = UserCache.getLoginStatus(context, hubUid);
        // Any code other than 0, including the unset default, counts as not logged in for that
        // hub.
        return loginStatus == 0;
    }

    /**
     * 退出用户登录，清除用户的所有信息
     *
     * @param userId user id
     */
    public void exitAccount(String userId) {
        // The name is read before it is removed further down, because the status entry is keyed by
        // that name.
        String userName = UserCache.getCurrentUserName(mContext);
        // The family id is read before the caches are cleared, so the current family's hubs can
        // still be found.
        final String familyId = FamilyManager.getCurrentFamilyId();
        MyLogger.commLog().e("userId:" + userId + ",userName:" + userName + ",familyId:" + familyId);
        // 2-退出登录
        UserCache.setLoginStatus(mContext, userName, 2);
        // Only the hubs of the current family get status 2, while hubs of other families keep
        // their status.
        List<String> hubUidList = FamilyManager.getFamilyHubUids(familyId);
        if (CollectionUtils.isNotEmpty(hubUidList)) {
            for (String hubUid : hubUidList) {
                UserCache.setLoginStatus(mContext, hubUid, 2);
            }
        }
        KeepLiveHelper.stop(mContext);
        UserCache.removeCurrentUserName(mContext);
        UserCache.removeCurrentUserId(mContext);
        HeartbeatCache.clearAllHeartbeatTime();
        // The disconnect runs on its own thread, so exitAccount returns before the connections are
        // closed.
        Thread goLogoutThread = new Thread() {
            @Override
            public void run() {
                MinaSocket.getInstance().disConnectConnectors();
            }
        };
        goLogoutThread.start();
    }

    /**
     * This is stricter than isLogined, since only status 0 counts and the user name is not checked
     * for being empty first.
     */
    public boolean isLoginSuccess() {
        String userName = UserCache.getCurrentUserName(mContext);
        int status = UserCache.getLoginStatus(mContext, userName);
        if (status == 0) {
            return true;
        }
        return false;
    }

    public boolean isLogined() {
        String userName = UserCache.getCurrentUserName(mContext);
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        boolean isLogin = false;
        int status = UserCache.getLoginStatus(mContext, userName);
        // Status -1 is also treated as logged in here, unlike in isLoginSuccess.
        if (status == 0 || status == -1) {
            isLogin = true;
        }

        if (isLogin) {
            // With no stored MD5 password, the user counts as logged in only if the register type
            // is 8. For example, status 0, no password and type 8 gives true, while any other type
            // gives false.
            String maybe = UserCache.getMd5Password(mContext, userName);
            if (TextUtils.isEmpty(maybe)) {
                int type = RegisterCache.getRegisterType(userName);
                if (type != 8) {
                    isLogin = false;
                }
            }
        }
        MyLogger.kLog().d(userName + " is logined?" + isLogin);
        return isLogin;
    }
}
