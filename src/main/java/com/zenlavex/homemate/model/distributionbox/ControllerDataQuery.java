/*
 * Keeps one lazily created shared instance that carries a result listener for controller data
 * queries.
 */
package com.zenlavex.homemate.model.distributionbox;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class ControllerDataQuery {
    protected BaseResultListener eventDataListener;
    private static ControllerDataQuery sInstance;
    /**
     * Synchronized so that concurrent first calls all receive the same instance.
     */
    public static synchronized ControllerDataQuery getInstance() {
        if (sInstance == null) {
            sInstance = new ControllerDataQuery();
        }
        return sInstance;
    }
    public Object queryControllerData(String s0, String s1) {
        return null;
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
