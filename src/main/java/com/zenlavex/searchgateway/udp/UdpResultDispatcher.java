/*
 * Process-wide singleton that hands each UdpResult to every non-null listener, in list order, on
 * the caller's thread. The copy-on-write list lets dispatch iterate over a snapshot while the list
 * changes.
 */
package com.zenlavex.searchgateway.udp;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网关结果回调分发
 * Gateway result callback distribution
 */
public class UdpResultDispatcher {

    private static UdpResultDispatcher INSTANCE = new UdpResultDispatcher();

    private CopyOnWriteArrayList<UdpResultListener> listeners = new CopyOnWriteArrayList<>();

    public static UdpResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(UdpResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(UdpResultListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(UdpResult udpResult) {
        for (UdpResultListener listener : listeners) {
            if (listener != null) {
                listener.onResult(udpResult);
            }
        }
    }
}
