package com.zenlavex.homemate.core.load.loadserver;

import android.content.Context;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.service.ViCenterService;

public class LoadServer {
    public void addOnLoadServerListener(ViCenterService viCenterService) {
    }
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
    public void removeListener(ViCenterService viCenterService) {
    }
}
