/*
 * Singleton created on first getInstance under the class lock; searchUserNameByDanaleAccessToken
 * takes a list of strings and returns null without calling the listener.
 */
package com.zenlavex.homemate.model.danale;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import java.util.List;

public class DanaleSearcheUserNameModel {
    protected BaseResultListener eventDataListener;
    private static DanaleSearcheUserNameModel sInstance;
    public static synchronized DanaleSearcheUserNameModel getInstance() {
        if (sInstance == null) {
            sInstance = new DanaleSearcheUserNameModel();
        }
        return sInstance;
    }
    public Object searchUserNameByDanaleAccessToken(List<String> list) {
        return null;
    }
    /**
     * Shared by every caller, so setting it overwrites the previous listener.
     */
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
