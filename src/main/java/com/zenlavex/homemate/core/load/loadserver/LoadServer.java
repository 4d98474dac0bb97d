package com.zenlavex.homemate.core.load.loadserver;

import android.content.Context;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.service.ViCenterService;

public class LoadServer {
    public void addOnLoadServerListener(OnLoadServerListener listener) {
        listeners.add(listener);
    }
    private final java.util.Set<OnLoadServerListener> listeners = new java.util.concurrent.CopyOnWriteArraySet<>();
    private static LoadServer sInstance;
    public static synchronized LoadServer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LoadServer();
        }
        return sInstance;
    }
    public Object loadServer(LoadParam loadParam) {
        return null;
    }
    public Object loadServerAllData() {
        return null;
    }
    public void removeListener(OnLoadServerListener listener) {
        listeners.remove(listener);
    }
}
