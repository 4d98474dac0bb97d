/*
 * Static entry points for account operations: each method builds a model request object for one
 * server call, attaches the caller's listener so the reply event reaches it, and starts the
 * request, so results arrive later through the listener rather than as return values. init or
 * initSource must run first to set Constant.SOURCE, because both login methods call baseCheck,
 * which throws when the source is empty or a rejected literal. Phone registration chains two
 * calls, registering only after the SMS code check returns 0. Passwords are MD5-hashed here for
 * login, change and reset, and logout tears down local user state and sockets on a pool thread.
 */
package com.zenlavex.homemate.api;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.RegisterEvent;
import com.zenlavex.homemate.model.CheckEmailCode;
import com.zenlavex.homemate.model.CheckSmsCode;
import com.zenlavex.homemate.model.GetEmailCode;
import com.zenlavex.homemate.model.GetSmsCode;
import com.zenlavex.homemate.model.ModifyNickname;
import com.zenlavex.homemate.model.ModifyPassword;
import com.zenlavex.homemate.model.Register;
import com.zenlavex.homemate.model.ResetPassword;
import com.zenlavex.homemate.model.UserBind;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.model.login.Login;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.model.login.Logout;
import com.zenlavex.homemate.sharedPreferences.HomeMateCache;
import com.zenlavex.homemate.sharedPreferences.KeyCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;
import com.zenlavex.homemate.util.StringUtil;

/**
 * api to Operation user data
 */

public class UserApi extends ZenlavexApi {

    /**
     * Private so the class is used only through its static methods.
     */
    private UserApi() {
    }

    public static void init(String source, int sdk) {
        // A null or empty source keeps the current Constant.SOURCE, and a negative sdk keeps the
        // current Constant.SDK, so callers can change one without the other.
        if (!TextUtils.isEmpty(source)) Constant.SOURCE = source;
        if (sdk >= 0) Constant.SDK = sdk;
        HomeMateCache.isNewProtocolVersion();
        HomeMateCache.saveHomeMateProtocolVersion("4.9.23.300");
        MyLogger.kLog().d("Sdk version is 4.9.23.300,source:" + source + ",oemSdk:" + sdk);
        // KeyCache is cleared on every init, as it also is in initSource and logout.
        KeyCache.clear(context);
    }

    /**
     * 调试模式：是否打印日志，日志是否加密
     */
    public static void setDebugMode(boolean logEnable, boolean encodeLog) {
        MyLogger.setIsCollectLog(logEnable);
        MyLogger.setEncodeLog(encodeLog);
    }

    /**
     * Uses idc 0, so any previously saved idc is overwritten with 0.
     */
    public static void initSource(String source) {
        initSource(source, 0);
    }

    /**
     * Unlike init, this leaves Constant.SDK untouched and does not call isNewProtocolVersion, but
     * it also stores idc through HomeMateCache.saveIdc.
     */
    public static void initSource(String source, int idc) {
        if (!TextUtils.isEmpty(source)) Constant.SOURCE = source;
        HomeMateCache.saveHomeMateProtocolVersion("4.9.23.300");
        MyLogger.kLog().d("Sdk version is 4.9.23.300,source:" + source);
        KeyCache.clear(context);
        HomeMateCache.saveIdc(idc);
    }

    /**
     * login by phone number, email or account number
     *
     * @param username login phone number, email or account number
     * @param password login password
     */
    public static void login(String username, String password, BaseResultListener baseResultListener) {
        // Delegates with reloadAllUserData set to false.
        login(username, password, false, baseResultListener);
    }

    /**
     * login by phone number, email or account number
     *
     * @param username login phone number, email or account number
     * @param password login password
     */
    public static void login(String username, String password, boolean reloadAllUserData, BaseResultListener baseResultListener) {
        // Throws before any request is made if Constant.SOURCE was not set by init or initSource.
        baseCheck();
        // The listener is attached before login is called so the result event of this attempt is
        // delivered to it.
        Login.getInstance(context).setEventDataListener(baseResultListener);
        // The plain password is MD5-hashed here, so only the hash goes into LoginParam.
        LoginParam loginParam = LoginParam.getLoginServerParam(username, MD5.encryptMD5(password), null);
        loginParam.reloadAllUserData = reloadAllUserData;
        Login.getInstance(context).login(loginParam);
    }

    /**
     * For callers that already hold the MD5 hash: the value is passed through unchanged, and
     * reloadAllUserData is not assigned here.
     */
    public static void loginByMd5Password(String username, String md5password, BaseResultListener baseResultListener) {
        baseCheck();
        Login.getInstance(context).setEventDataListener(baseResultListener);
        LoginParam loginParam = LoginParam.getLoginServerParam(username, md5password, null);
        Login.getInstance(context).login(loginParam);
    }

    /**
     * register by phone number
     *
     * @param phone    phone number
     * @param code     sms code
     * @param region   region of phone number
     * @param password login password
     */
    public static void registerByPhoneNumber(String phone, String code, String region, String password, BaseResultListener.DataListener dataListener) {
        // The override is empty because the result is handled through the EventDataListener set
        // below.
        CheckSmsCode checkSmsCode = new CheckSmsCode(context) {
            @Override
            public void onCheckSmsCodeResult(int result, String region) {
                //do nothing
            }
        };
        checkSmsCode.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // Only a result of 0 leads to registration. Any other result is forwarded to
                // dataListener with a null user id, and no Register request is created.
                if (event.getResult() == 0) {
                    Register register = new Register(context) {
                        @Override
                        public void onRegisterResult(int result) {
                            //do nothing
                        }
                    };
                    register.setEventDataListener(new EventDataListener() {
                        @Override
                        public void onResultReturn(BaseEvent event) {
                            // Only a RegisterEvent carries a user id. Any other event type
                            // reaching this listener is dropped, so dataListener is not called for
                            // it.
                            if (event instanceof RegisterEvent) {
                                RegisterEvent registerEvent = (RegisterEvent) event;
                                dataListener.onResultReturn(event, registerEvent.getUserId());
                            }
                        }
                    });
                    // Registers with the phone number and a null email. The password is passed as
                    // given, without the MD5 step that login applies.
                    register.startRegister(phone, null, password);
                } else {
                    dataListener.onResultReturn(event, null);
                }
            }
        });
        // Starts the chain. Nothing is returned, and dataListener is invoked later from the
        // callbacks above.
        checkSmsCode.startCheckSmsCode(phone, code, region);
    }


    /**
     * register by email
     *
     * @param email    email
     * @param password login password
     */
    public static void registerByEmail(String email, String password, BaseResultListener.DataListener dataListener) {
        Register register = new Register(context) {
            @Override
            public void onRegisterResult(int result) {
                //do nothing
            }
        };
        register.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // As in phone registration, results that are not a RegisterEvent are not forwarded
                // to dataListener.
                if (event instanceof RegisterEvent) {
                    RegisterEvent registerEvent = (RegisterEvent) event;
                    dataListener.onResultReturn(event, registerEvent.getUserId());
                }
            }
        });
        // A single request with no code check: phone is null and the email goes in the second
        // position.
        register.startRegister(null, email, password);
    }

    /**
     * logout from homeMate, it will clean current family data, clear the
     * current user and disconnect socket connections
     *
     * @param userName the user who log out
     */
    public static void logout(String userName) {
        MyLogger.kLog().d("Logout " + userName);
        // Sends the server logout (type 0) with no listener, so its outcome is not reported to the
        // caller. The local teardown below proceeds regardless of that outcome.
        logout(userName, null, 0, null);
        // KeepLiveHelper is stopped and KeyCache cleared synchronously, before the method returns.
        KeepLiveHelper.stop(context);
        KeyCache.clear(context);
        // Copied into a final local so the Runnable can capture it.
        final String newUserName = userName;
        // The remaining teardown runs on a pool thread, so it may still be in progress when logout
        // returns.
        ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                FamilyManager.exitCurrentFamily();
                // Sets the user's login status to 2 in UserCache before the current user name and
                // id are removed.
                UserCache.setLoginStatus(context, newUserName, 2);
                UserCache.removeCurrentUserName(context);
                UserCache.removeCurrentUserId(context);
                // Socket connectors are disconnected last, after the cached user identity has been
                // removed.
                MinaSocket.getInstance().disConnectConnectors();
            }
        });
    }

    /**
     * log out from where the user is: type 0 logs out from the server,
     * type 1 logs out from the gateway
     *
     * @param userName
     * @param type
     * @param listener
     */
    public static void logout(final String userName, final String gatewayId, final int type, final BaseResultListener listener) {
        // A new Logout object is created for each call, so each call's listener is attached only
        // to its own request.
        Logout logout = new Logout(context);
        logout.setEventDataListener(listener);
        // Any type other than 0 or 1 matches no case, so nothing is sent and the listener is never
        // called. gatewayId is used only for type 1.
        switch (type) {
            case 1:
                logout.logoutGateway(userName, gatewayId, 1);
                break;
            case 0:
                logout.logoutServer(userName);
                break;
        }
    }

    /**
     * send sms code to phone for client to input
     *
     * @param phone
     * @param type
     * @param region
     */
    public static void getSmsCode(String phone, int type, String region, BaseResultListener baseResultListener) {
        GetSmsCode getSmsCode = new GetSmsCode(context) {
            @Override
            public void onGetSmsCodeResult(String phone, int result) {
                //do nothing
            }
        };
        // The caller's listener receives the result event, and the anonymous override above does
        // nothing with it.
        getSmsCode.setEventDataListener(baseResultListener);
        getSmsCode.startGetSmsCode(phone, type, region, true);
    }

    /**
     * ModifyNickname
     *
     * @param nickname
     * @param baseResultListener
     */
    public static void modifyNickname(String nickname, BaseResultListener baseResultListener) {
        ModifyNickname modifyNickname = new ModifyNickname(context);
        modifyNickname.setEventDataListener(baseResultListener);
        modifyNickname.startModifyNickname(null, nickname);
    }

    /**
     * modify login password
     *
     * @param originalPassword
     * @param newPassword
     */
    public static void modifyPassword(String originalPassword, String newPassword, BaseResultListener baseResultListener) {
        // The new password is validated locally first. If StringUtil.verifyPassword rejects it,
        // the listener, when non-null, receives a BaseEvent with result 10507 and no request is
        // sent.
        if (!StringUtil.verifyPassword(newPassword)) {
            if (baseResultListener != null) {
                baseResultListener.onResultReturn(new BaseEvent(10507, null));
            }
            return;
        }
        ModifyPassword modifyPassword = new ModifyPassword(context);
        modifyPassword.setEventDataListener(baseResultListener);
        // Both the original and the new password are MD5-hashed, the same way login hashes the
        // password it sends.
        modifyPassword.startModifyPassword(null, MD5.encryptMD5(originalPassword), MD5.encryptMD5(newPassword));
    }


    /**
     * send verification code to the email
     *
     * @param email the user's email
     * @param type
     */
    public static void getEmailCode(String email, int type, BaseResultListener baseResultListener) {
        GetEmailCode getEmailCode = new GetEmailCode(context) {
            @Override
            public void onGetEmailCodeResult(int result) {
                //do nothing
            }
        };
        getEmailCode.setEventDataListener(baseResultListener);
        // type is forwarded unchanged to GetEmailCode.
        getEmailCode.startGetEmailCode(email, type);
    }


    /**
     * check whether the verification code is what the server expect
     *
     * @param email the user's email
     * @param code  verification code
     */
    public static void checkEmailCode(String email, String code, BaseResultListener baseResultListener) {
        CheckEmailCode checkEmailCode = new CheckEmailCode(context) {
            @Override
            public void onCheckEmailCodeResult(int result, String email) {
                //do nothing
            }
        };
        checkEmailCode.setEventDataListener(baseResultListener);
        // The callee takes the code before the email, which is the reverse of this method's
        // parameter order.
        checkEmailCode.startCheckEmailCode(code, email);
    }

    /**
     * check sms code
     *
     * @param phone
     * @param code
     * @param region
     */
    public static void checkSmsCode(String phone, String code, String region, BaseResultListener baseResultListener) {
        CheckSmsCode checkSmsCode = new CheckSmsCode(context) {
            @Override
            public void onCheckSmsCodeResult(int result, String phoneNumber) {
                //do nothing
            }
        };
        checkSmsCode.setEventDataListener(baseResultListener);
        // A stand-alone check whose result goes straight to the listener, unlike
        // registerByPhoneNumber, which goes on to register on success.
        checkSmsCode.startCheckSmsCode(phone, code, region);
    }

    /**
     * reset login password
     *
     * @param password
     */
    public static void resetPassword(String password, BaseResultListener baseResultListener) {
        ResetPassword resetPassword = new ResetPassword(context);
        resetPassword.setEventDataListener(baseResultListener);
        // Only the MD5 hash of the new password is sent.
        resetPassword.startResetPassword(MD5.encryptMD5(password));
    }

    /**
     * bind a third-party account to the user account
     *
     * @param bindType
     * @param userId
     * @param name
     * @param icon
     */
    public static void userBind(int bindType, String userId, String name, String icon, BaseResultListener baseResultListener) {
        UserBind userBind = new UserBind(context) {
            @Override
            public void onUserBindResult(long userId, int result) {
                //do nothing
            }
        };
        userBind.setEventDataListener(baseResultListener);
        // All four values are forwarded unchanged, and the result reaches baseResultListener.
        userBind.startUserBind(bindType, userId, name, icon);
    }

    /**
     * Called only from the two login methods. A null or empty SOURCE throws NullPointerException,
     * and one specific literal value is rejected with RuntimeException, so the caller must supply
     * its own source.
     */
    private static void baseCheck() {
        if (TextUtils.isEmpty(Constant.SOURCE)) {
            throw new NullPointerException("Please set your source.Constant#SOURCE.It always use app name.");
        }
        if (Constant.SOURCE.equals("ZhiJia365")) {
            throw new RuntimeException("Please set your source.Constant#SOURCE.It always use app name");
        }
    }

}
