/*
 * Singleton created on first getInstance under the class lock; queryShareUsersList returns null
 * without calling the stored listener.
 */
package com.zenlavex.homemate.model.danale;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class DanaleQueryShareUsersModel {
    protected BaseResultListener eventDataListener;
    private static DanaleQueryShareUsersModel sInstance;
    public static synchronized DanaleQueryShareUsersModel getInstance() {
        if (sInstance == null) {
            sInstance = new DanaleQueryShareUsersModel();
        }
        return sInstance;
    }
    public Object queryShareUsersList(String s0) {
        return null;
    }
    /**
     * One listener per process; a later caller's listener replaces the earlier one.
     */
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
