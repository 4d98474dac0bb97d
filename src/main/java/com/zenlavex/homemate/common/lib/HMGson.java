package com.zenlavex.homemate.common.lib;

import com.google.gson.Gson;

public class HMGson {
    protected Gson gson;
    public Gson getGson() {
        return gson;
    }
    private static HMGson sInstance;
    public static synchronized HMGson getInstance() {
        if (sInstance == null) {
            sInstance = new HMGson();
        }
        return sInstance;
    }
}
