/*
 * Lazily created singleton; getInstance is synchronized, so threads racing on the first call still
 * build only one instance.
 */
package com.zenlavex.homemate.ble.core.serial;

public class UsedSerialSet {
    private static UsedSerialSet sInstance;
    public static synchronized UsedSerialSet getInstance() {
        if (sInstance == null) {
            sInstance = new UsedSerialSet();
        }
        return sInstance;
    }
    public boolean isUsed(int i0) {
        return false;
    }
}
