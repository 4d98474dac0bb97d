/*
 * Drops the current server connection and reconnects through the reconnect module with the server
 * domain obtained again. fallBackToOriginalServer runs the two public steps in order.
 * resetServerState clears the current host, sets the current user's login status to -1 and
 * disconnects the socket. reconnectWithDomain then cancels any reconnect in progress and starts a
 * new one.
 */
package com.zenlavex.homemate.core.server;

import android.content.Context;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectAction;
import com.zenlavex.homemate.core.reconnect.ReconnectActionFactory;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;

public class ServerReconnectHelper {

    /**
     * 断开服务器，重置状态，重连回原来的服务器
     * @param context context
     */
    public static void fallBackToOriginalServer(Context context) {
        MyLogger.kLog().d("重连回原来的服务器");
        resetServerState(context);
        reconnectWithDomain();
    }

    /**
     * 重置服务器状态
     * @param context context
     */
    public static void resetServerState(Context context) {
        HostManager.resetCurrentServerHost();
        UserCache.setLoginStatus(context, UserCache.getCurrentUserName(context), -1);
        MinaSocket.getInstance().disconnect("server");
    }

    /**
     * 服务器重连
     */
    public static void reconnectWithDomain() {
        ReconnectAction action = ReconnectActionFactory.create("server");
        // The flag is set on the action before it is handed to reconnect, so it is in place when
        // the reconnect runs.
        action.isObtainServerDomain = true;

        Reconnect reconnect = Reconnect.getInstance();
        // Any earlier reconnect is cancelled before the new action starts.
        reconnect.cancel();
        reconnect.reconnect(action);
    }


}
