/*
 * Drives a server login through a ServerConnector. login first caches the user name and md5
 * password, sets loginging, and switches the connector to the current host, or to the cached host
 * when there is none. The connector's onConnectResult leads to onLoginResult. onLoginResult clears
 * the flag, notifies each registered listener, forwards a result event to eventDataListener and,
 * on 0, starts loading all server data. getInstance keeps one lazily created instance.
 */
package com.zenlavex.homemate.model.login;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.load.loadserver.LoadServer;
import com.zenlavex.homemate.core.server.ServerConnector;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.sharedPreferences.HostCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.StringUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 登录服务器：记下用户名和md5密码为当前用户，连接当前服务器（没有时用缓存的服务器地址），
 * 经ServerConnector请求秘钥、登录；结果回给eventDataListener和登录监听
 */
public class Login extends BaseRequest {
    protected boolean loginging;
    /**
     * CopyOnWriteArraySet lets a listener add or remove itself while onLoginResult iterates, and
     * it ignores a duplicate add.
     */
    private final Set<OnLoginListener> onLoginListeners = new CopyOnWriteArraySet<>();
    private final ServerConnector serverConnector = new ServerConnector() {
        @Override
        public void onConnectResult(int result) {
            onLoginResult(result);
        }
    };

    public Login() {
    }

    public Login(Context context) {
        super(context);
    }

    public void addOnLoginListener(ViCenterService viCenterService) {
        onLoginListeners.add(viCenterService);
    }
    public void cancelLogin() {
        serverConnector.cancelPending();
    }
    private static Login sInstance;
    /**
     * The context from the first call wins and later contexts are ignored; a null context falls
     * back to the application context.
     */
    public static synchronized Login getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Login(context == null ? ViHomeApplication.getAppContext() : context);
        }
        return sInstance;
    }
    public boolean isLoginging() {
        return loginging;
    }
    public void login(LoginParam loginParam) {
        UserCache.saveCurrentUserName(mContext, loginParam.userName);
        UserCache.saveMd5Password(mContext, loginParam.userName, loginParam.md5Password);
        String host = HostManager.getCurrentServerHost();
        // The flag is set before switchServer, so a connect result reported during that call still
        // clears it.
        loginging = true;
        serverConnector.switchServer(StringUtil.isEmpty(host) ? HostCache.getServerHost() : host);
    }
    public void removeOnLoginListener(ViCenterService viCenterService) {
        onLoginListeners.remove(viCenterService);
    }

    private void onLoginResult(int result) {
        loginging = false;
        for (OnLoginListener listener : onLoginListeners) {
            listener.onLoginFinish(result);
        }
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(new BaseEvent(2, 0, result));
        }
        if (result == 0) {
            // Loading starts only on success, after the listeners and eventDataListener have been
            // told.
            LoadServer.getInstance(mContext).loadServerAllData();
        }
    }
}
