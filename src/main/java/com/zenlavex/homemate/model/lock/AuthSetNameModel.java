/*
 * Keeps one lazily created shared instance holding a result listener. Its set-name method takes
 * four strings and returns an Object.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class AuthSetNameModel {
    protected BaseResultListener eventDataListener;
    private static AuthSetNameModel sInstance;
    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AuthSetNameModel getInstance() {
        if (sInstance == null) {
            sInstance = new AuthSetNameModel();
        }
        return sInstance;
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public Object startSetName(String s0, String s1, String s2, String s3) {
        return null;
    }
}
