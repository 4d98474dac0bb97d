/*
 * Holds an event listener set through setEventDataListener; the constructor and
 * queryAllWifiDevices take arguments but store and send nothing, and nothing here calls the
 * listener.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.EventDataListener;

public class QueryUnbinds {
    protected EventDataListener eventDataListener;
    public QueryUnbinds() {
    }
    public QueryUnbinds(Object o0) {
    }
    public void queryAllWifiDevices(Object o0, boolean b1, String s2) {
    }
    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }
}
