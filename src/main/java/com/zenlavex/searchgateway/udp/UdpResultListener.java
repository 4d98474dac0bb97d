/*
 * Receives each UdpResult that UdpResultDispatcher.dispatch hands out, one call per result.
 */
package com.zenlavex.searchgateway.udp;

/**
 * 网关返回结果监听器
 * <p>
 * Gateway returns the result monitor
 */
public interface UdpResultListener {

    void onResult(UdpResult udpResult);
}
