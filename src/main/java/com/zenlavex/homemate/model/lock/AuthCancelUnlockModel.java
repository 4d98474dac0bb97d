/*
 * Keeps one lazily created shared instance holding a result listener. Its cancel method takes
 * three strings and returns an Object.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class AuthCancelUnlockModel {
    protected BaseResultListener eventDataListener;
    private static AuthCancelUnlockModel sInstance;
    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AuthCancelUnlockModel getInstance() {
        if (sInstance == null) {
            sInstance = new AuthCancelUnlockModel();
        }
        return sInstance;
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public Object startCancelAuthUnlock(String s0, String s1, String s2) {
        return null;
    }
}
