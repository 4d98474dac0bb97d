/*
 * Keeps one lazily created shared instance holding a result listener. Its resend method takes four
 * strings and returns an Object.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class AuthResendModel {
    protected BaseResultListener eventDataListener;
    private static AuthResendModel sInstance;
    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AuthResendModel getInstance() {
        if (sInstance == null) {
            sInstance = new AuthResendModel();
        }
        return sInstance;
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public Object startAuthResendUnlock(String s0, String s1, String s2, String s3) {
        return null;
    }
}
