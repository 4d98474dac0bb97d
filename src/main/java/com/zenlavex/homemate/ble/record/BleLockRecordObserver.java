/*
 * Lazily created singleton reached through getInstance, which is synchronized so threads racing on
 * the first call share one instance.
 */
package com.zenlavex.homemate.ble.record;

import com.zenlavex.homemate.bo.Device;

public class BleLockRecordObserver {
    public boolean checkBleLockStatusChange(Object o0, Device device) {
        return false;
    }
    private static BleLockRecordObserver sInstance;
    public static synchronized BleLockRecordObserver getInstance() {
        if (sInstance == null) {
            sInstance = new BleLockRecordObserver();
        }
        return sInstance;
    }
}
