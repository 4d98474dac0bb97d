/*
 * Holds the result listener for distribution box data queries in a protected field that subclasses
 * can read. The listener is set through setEventDataListener.
 */
package com.zenlavex.homemate.model.distributionbox;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class DistributionBoxDataQuery {
    protected BaseResultListener eventDataListener;
    public void queryDistributionBoxData(String s0, String s1, int i2) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
