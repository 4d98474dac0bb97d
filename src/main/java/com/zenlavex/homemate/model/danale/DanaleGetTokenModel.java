/*
 * Lazily created singleton under the class lock with one shared listener; getDanaleAccessToken
 * returns null without calling it.
 */
package com.zenlavex.homemate.model.danale;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class DanaleGetTokenModel {
    protected BaseResultListener eventDataListener;
    public Object getDanaleAccessToken(String s0, String s1) {
        return null;
    }
    private static DanaleGetTokenModel sInstance;
    public static synchronized DanaleGetTokenModel getInstance() {
        if (sInstance == null) {
            sInstance = new DanaleGetTokenModel();
        }
        return sInstance;
    }
    /**
     * Setting it replaces the listener any earlier caller stored.
     */
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
