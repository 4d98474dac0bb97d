package com.zenlavex.homemate.socket;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.model.BaseRequest;

public class MinaSocket {
    protected boolean serverConnected;
    public int connectServer(String s0) {
        return 0;
    }
    public Object disConnectConnectors() {
        return null;
    }
    public Object disconnect(String s0) {
        return null;
    }
    private static MinaSocket sInstance;
    public static synchronized MinaSocket getInstance() {
        if (sInstance == null) {
            sInstance = new MinaSocket();
        }
        return sInstance;
    }
    public boolean isGatewayConnected(String s0) {
        return false;
    }
    public boolean isServerConnected() {
        return serverConnected;
    }
    public Object sendRequest(BaseRequest baseRequest, RequestCommand requestCommand) {
        return null;
    }
}
