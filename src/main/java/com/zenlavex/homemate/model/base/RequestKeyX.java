/*
 * A process-wide singleton that fetches session keys when reconnecting. For the server or for a
 * gateway uid, it first cancels any pending request for the same target and connects if asked to
 * reconnect or if not connected. It then starts a RequestKey, kept in requestKeys under that
 * target, and when the request answers it removes the entry and notifies every registered listener
 * of the matching kind. A failed connection is reported at once with a null key and result 1. The
 * listener sets are copy-on-write, so listeners can add or remove themselves while being notified.
 */
package com.zenlavex.homemate.model.base;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.RequestKey;
import com.zenlavex.homemate.sharedPreferences.HostCache;
import com.zenlavex.homemate.sharedPreferences.KeyCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.StringUtil;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 重连时请求服务器或主机的秘钥：需要时先建立连接，再发cmd 0；结果回给登记的监听者
 */
public class RequestKeyX extends BaseRequest {
    /**
     * requestKeys holds the server request under this key and each gateway request under its uid.
     */
    private static final String SERVER = "server";
    private final Set<OnRequestHubKeyListener> hubKeyListeners = new CopyOnWriteArraySet<>();
    private final Set<OnRequestServerKeyListener> serverKeyListeners = new CopyOnWriteArraySet<>();
    /**
     * 进行中的秘钥请求，按主机uid（服务器为"server"）
     */
    private final Map<String, RequestKey> requestKeys = new ConcurrentHashMap<>();

    public RequestKeyX() {
        super(ViHomeApplication.getAppContext());
    }
    public void addRequestHubKeyListener(OnRequestHubKeyListener listener) {
        hubKeyListeners.add(listener);
    }
    public void addRequestServerKeyListener(OnRequestServerKeyListener listener) {
        serverKeyListeners.add(listener);
    }
    /**
     * Cancels each pending request and empties the map; listeners are not told.
     */
    public void cancelAllRequestKey() {
        for (RequestKey requestKey : requestKeys.values()) {
            requestKey.cancel();
        }
        requestKeys.clear();
    }
    private static RequestKeyX sInstance;
    /**
     * Created lazily on first call; synchronized so that only one instance is made.
     */
    public static synchronized RequestKeyX getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RequestKeyX();
        }
        return sInstance;
    }
    public void removeRequestHubKeyListener(OnRequestHubKeyListener listener) {
        hubKeyListeners.remove(listener);
    }
    public void removeRequestServerKeyListener(OnRequestServerKeyListener listener) {
        serverKeyListeners.remove(listener);
    }

    /**
     * 请求主机秘钥：reconnect为true或没有连接时，先按搜索到的ip连接主机
     */
    public void requestHubKey(final String uid, boolean reconnect, RequestConfig requestConfig) {
        cancel(uid);
        // Example: with reconnect false and the gateway already connected, no connection is made;
        // with reconnect true it always reconnects, and a nonzero connect result ends the call
        // here.
        if ((reconnect || !MinaSocket.getInstance().isGatewayConnected(uid)) && MinaSocket.getInstance().connectGateway(uid) != 0) {
            MyLogger.kLog().w("Connect hub " + uid + " fail.");
            onHubKeyResult(uid, null, 1);
            return;
        }
        RequestKey requestKey = new RequestKey(mContext) {
            @Override
            public void onRequestResult(String targetUid, int result, String data) {
                // The two-argument remove deletes the entry only if it is still this request, so a
                // newer request for the same uid that replaced it stays in the map.
                requestKeys.remove(uid, this);
                onHubKeyResult(uid, data, result);
            }
        };
        // Stored before sending, so even a fast reply finds and removes its own entry.
        requestKeys.put(uid, requestKey);
        requestKey.requestHubKey(uid);
    }

    /**
     * 请求服务器秘钥：isObtainServerDomain为true或没有当前服务器时，连接缓存的服务器域名；reconnect为true或没有连接时先连接
     */
    public void requestServerKey(String userName, boolean reconnect, boolean isObtainServerDomain, Object o3) {
        cancel(SERVER);
        String host = HostManager.getCurrentServerHost();
        // isObtainServerDomain forces the cached host, which is also saved as the current host.
        if (isObtainServerDomain || StringUtil.isEmpty(host)) {
            host = HostCache.getServerHost();
            HostManager.saveCurrentServerHost(host);
        }
        if ((reconnect || !MinaSocket.getInstance().isServerConnected()) && MinaSocket.getInstance().connectServer(host) != 0) {
            MyLogger.kLog().w(userName + " connect server " + host + " fail.");
            onServerKeyResult(null, 1);
            return;
        }
        RequestKey requestKey = new RequestKey(mContext) {
            @Override
            public void onRequestResult(int result, String serverIp) {
                requestKeys.remove(SERVER, this);
                // On success the key is read from KeyCache rather than from the reply; on failure
                // listeners get null.
                onServerKeyResult(result == 0 ? KeyCache.getServerKey(ViHomeApplication.getAppContext()) : null, result);
            }
        };
        requestKeys.put(SERVER, requestKey);
        requestKey.requestServerKey();
    }

    private void cancel(String target) {
        // Removed before it is cancelled, so the cancelled request no longer matches its own
        // entry.
        RequestKey requestKey = requestKeys.remove(target);
        if (requestKey != null) {
            requestKey.cancel();
        }
    }

    private void onHubKeyResult(String uid, String key, int result) {
        for (OnRequestHubKeyListener listener : hubKeyListeners) {
            listener.onHubKeyResult(uid, key, result);
        }
    }

    private void onServerKeyResult(String key, int result) {
        for (OnRequestServerKeyListener listener : serverKeyListeners) {
            listener.onServerKeyResult(key, result);
        }
    }
}
