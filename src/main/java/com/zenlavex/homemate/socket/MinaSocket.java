package com.zenlavex.homemate.socket;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.model.BaseRequest;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 与服务器、网关的长连接。连接器还没有接上时，连接失败（返回1），请求以结果1回给请求方。
 */
public class MinaSocket {
    private static MinaSocket sInstance;
    private volatile boolean serverConnected;
    private final Set<String> connectedGateways = new CopyOnWriteArraySet<>();

    public static synchronized MinaSocket getInstance() {
        if (sInstance == null) {
            sInstance = new MinaSocket();
        }
        return sInstance;
    }

    /**
     * @return 0连接成功，其它失败
     */
    public int connectServer(String host) {
        MyLogger.kLog().w("connectServer()-no connector for " + host);
        serverConnected = false;
        return 1;
    }

    public boolean isServerConnected() {
        return serverConnected;
    }

    public boolean isGatewayConnected(String uid) {
        return connectedGateways.contains(uid);
    }

    public void disconnect(String uid) {
        connectedGateways.remove(uid);
    }

    public void disConnectConnectors() {
        connectedGateways.clear();
        serverConnected = false;
    }

    public void sendRequest(BaseRequest request, RequestCommand requestCommand) {
        request.onSendFailed(null, requestCommand.getSerial(), 1);
    }
}
