/*
 * A plain holder of sending options: the factories set state, target and originalTarget for
 * local-only or remote-only sending, and leave type and reconnectType at 0 and isNoNeedNetwork
 * false unless it is given.
 */
package com.zenlavex.homemate.model.base;

/**
 * 请求的发送方式：state 1只与主机（网关）通信，2只与服务器通信；target 0发往主机，1发往服务器
 */
public class RequestConfig {
    public int state;
    public int target;
    /**
     * Both factories set this equal to target.
     */
    public int originalTarget;
    public int type;
    public int reconnectType;
    /**
     * 不需要网络（如直连主机）
     */
    public boolean isNoNeedNetwork;

    public static RequestConfig getOnlyLocalConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.state = 1;
        requestConfig.target = 0;
        requestConfig.originalTarget = 0;
        return requestConfig;
    }

    public static RequestConfig getOnlyLocalConfig(boolean isNoNeedNetwork) {
        // The same local configuration, with isNoNeedNetwork taken from the argument.
        RequestConfig requestConfig = getOnlyLocalConfig();
        requestConfig.isNoNeedNetwork = isNoNeedNetwork;
        return requestConfig;
    }

    public static RequestConfig getOnlyRemoteConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.state = 2;
        requestConfig.target = 1;
        requestConfig.originalTarget = 1;
        return requestConfig;
    }
}
