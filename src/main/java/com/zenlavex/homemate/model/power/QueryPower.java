/*
 * Keeps a BaseResultListener set through setEventDataListener; the Object constructor argument is
 * not stored.
 */
package com.zenlavex.homemate.model.power;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class QueryPower {
    protected BaseResultListener eventDataListener;
    public QueryPower() {
    }
    public QueryPower(Object o0) {
    }
    public void queryPower(String s0, String s1) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
