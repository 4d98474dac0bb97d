/*
 * Holds one shared Gson instance reached through getInstance.
 */
package com.zenlavex.homemate.common.lib;

import com.google.gson.Gson;

/**
 * 共用的Gson
 */
public class HMGson {
    protected Gson gson = new Gson();
    public Gson getGson() {
        return gson;
    }
    private static HMGson sInstance;
    public static synchronized HMGson getInstance() {
        // The first call creates the instance and later calls return it; synchronized so two
        // threads cannot each create one.
        if (sInstance == null) {
            sInstance = new HMGson();
        }
        return sInstance;
    }
}
