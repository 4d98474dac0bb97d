/*
 * Switches the app's socket to a given server and then runs a fixed chain: connect the socket,
 * request a server key, then log in. A failure at any step is posted to onConnectResult on the
 * main thread. switchServer first cancels any login and pending key request and does the work on a
 * pool thread; reconnectOriginalServer instead hands off to ServerReconnectHelper. The RequestKey
 * and ClientLogin objects are created once and reused, and each is cancelled before a new attempt.
 * onConnectResult is empty here, so results are dropped unless a subclass overrides it.
 */
package com.zenlavex.homemate.core.server;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.MainThreadPoster;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.model.RequestKey;
import com.zenlavex.homemate.model.login.ClientLogin;
import com.zenlavex.homemate.model.login.Login;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.socket.MinaSocket;

/**
 * Server connector.
 * 服务器连接器
 */

public class ServerConnector {

    private Context context = ViHomeApplication.getAppContext();

    private RequestKey serverKeyRequest;
    private ClientLogin clientLogin;

    public void onConnectResult(int result) {
    }

    private void requestServerKey() {
        if (serverKeyRequest == null) {
            // Created on first use; a key result of 0 continues to login, and any other value is
            // reported as the connect result.
            serverKeyRequest = new RequestKey(context) {
                @Override
                public void onRequestResult(final int result, String serverIp) {
                    if (result == 0) {
                        // loginToServer is called directly from this callback, on whichever thread
                        // delivers it, not posted to the main thread.
                        loginToServer();
                    } else {
                        MainThreadPoster.post(new Runnable() {
                            @Override
                            public void run() {
                                onConnectResult(result);
                            }
                        });
                    }
                }

                @Override
                public void onRequestResult(String targetUid, int result, String data) {
                }
            };
        } else {
            // When the request is reused, the earlier one is cancelled before a new one is sent.
            serverKeyRequest.cancel();
        }
        serverKeyRequest.requestServerKey();
    }

    public void reconnectOriginalServer() {
        ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                MyLogger.kLog().d("重连回原来的服务器");
                ServerReconnectHelper.fallBackToOriginalServer(context);
            }
        });
    }

    public void switchServer(final String server) {
        MyLogger.kLog().d("Switch connect " + server + " server");
        ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                // Cancelling first stops any login or key request still running for the previous
                // server before the new server is connected.
                Login.getInstance(context).cancelLogin();
                cancelPending();
                connectToServer(server);
            }
        });
    }

    private void connectToServer(final String server) {
        // The host is saved before the connect attempt, so it stays recorded even if connecting
        // fails.
        HostManager.saveCurrentServerHost(server);
        // A return of 0 from connectServer counts as connected; any other value is reported as
        // result 1 and no key is requested.
        if (MinaSocket.getInstance().connectServer(server) == 0) {
            requestServerKey();
        } else {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    onConnectResult(1);
                }
            });
        }
    }

    private void loginToServer() {
        if (clientLogin == null) {
            clientLogin = new ClientLogin(context) {

                @Override
                public void onLoginServerResult(String serverIp, final int result) {
                    // The parent's handling runs first, then the result is posted to
                    // onConnectResult on the main thread.
                    super.onLoginServerResult(serverIp, result);
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            onConnectResult(result);
                        }
                    });
                }
            };
        } else {
            clientLogin.cancelLogin();
        }
        clientLogin.login(LoginParam.getCurrentLoginServerParam(context));
    }

    /**
     * Either object may be null if its step was never reached; only existing ones are cancelled.
     */
    public void cancelPending() {
        if (serverKeyRequest != null) {
            serverKeyRequest.cancel();
        }
        if (clientLogin != null) {
            clientLogin.cancelLogin();
        }
    }

}
