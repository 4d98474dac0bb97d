/*
 * Supports requests sent before login. requestKey connects to the server on a pool thread when not
 * already connected, asks for a server key through an anonymous RequestKey, and posts the result
 * code to onRequestKeyResult on the main thread. Each call counts toward MAX_REQUEST_COUNT:
 * isNeedRequestKey turns false after three tries or after setNoNeedRequestKey, and
 * resetReqeustCount restores both conditions.
 */
package com.zenlavex.homemate.model.base;

import android.content.Context;

import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.core.MainThreadPoster;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.RequestKey;
import com.zenlavex.homemate.sharedPreferences.HostCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 未登录时向服务器发的请求（验证码等）：先连上服务器（没有连接时）并请求秘钥，结果在onRequestKeyResult；
 * 发送失败时最多重新请求MAX_REQUEST_COUNT次秘钥
 */
public class BaseRequestServerKeyRequest extends BaseRequest {
    private static final int MAX_REQUEST_COUNT = 3;
    protected boolean needRequestKey = true;
    private int requestCount;

    public BaseRequestServerKeyRequest() {
    }
    public BaseRequestServerKeyRequest(Context context) {
        super(context);
    }
    public boolean isNeedRequestKey() {
        // Example: after three requestKey calls requestCount is 3, so this returns false until
        // resetReqeustCount.
        return needRequestKey && requestCount < MAX_REQUEST_COUNT;
    }
    protected void onRequestKeyResult(int result) {
    }
    public void requestKey(String s0) {
        // Counted before the task runs, so a failed connection still uses up a try.
        requestCount++;
        ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                MinaSocket socket = MinaSocket.getInstance();
                String host = HostManager.getCurrentServerHost();
                // An empty current host falls back to the cached server host; a nonzero connect
                // result is reported as 1 and no key is requested.
                if (!socket.isServerConnected() && socket.connectServer(StringUtil.isEmpty(host) ? HostCache.getServerHost() : host) != 0) {
                    postKeyResult(1);
                    return;
                }
                new RequestKey(mContext) {
                    @Override
                    public void onRequestResult(int result, String serverIp) {
                        postKeyResult(result);
                    }
                }.requestServerKey();
            }
        });
    }

    private void postKeyResult(final int result) {
        // Results come from pool or socket threads, so they are moved to the main thread before
        // the hook runs.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                onRequestKeyResult(result);
            }
        });
    }

    public void resetReqeustCount() {
        requestCount = 0;
        needRequestKey = true;
    }
    public void setNoNeedRequestKey() {
        needRequestKey = false;
    }
}
