/*
 * A lazily created singleton whose listener registration, removal and load calls all return
 * without doing anything, and whose nested listener interface declares no methods. getInstance
 * ignores its context argument and is synchronized, so concurrent first calls share one instance.
 */
package com.zenlavex.homemate.core.load.loadtable;

import android.content.Context;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.service.ViCenterService;

public class LoadTable {
    public void addOnLoadTableListener(ViCenterService viCenterService) {
    }
    private static LoadTable sInstance;
    public static synchronized LoadTable getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LoadTable();
        }
        return sInstance;
    }
    public void load(LoadParam loadParam) {
    }
    public void removeListener(ViCenterService viCenterService) {
    }

    public interface OnLoadTableListener {
    }
}
