/*
 * Keeps one lazily created shared instance holding a result listener. Its clear-record method
 * takes strings and an int and returns an Object.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class AuthClearRecordModel {
    protected BaseResultListener eventDataListener;
    public Object authClearRecord(String s0, String s1, int i2, String s3) {
        return null;
    }
    private static AuthClearRecordModel sInstance;
    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AuthClearRecordModel getInstance() {
        if (sInstance == null) {
            sInstance = new AuthClearRecordModel();
        }
        return sInstance;
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
