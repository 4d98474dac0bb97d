/*
 * A lazily created singleton whose check always returns false and whose release does nothing;
 * getInstance is synchronized so concurrent callers share one instance.
 */
package com.zenlavex.homemate.model.automation;

public class LocationAutomation {
    public boolean checkLocationAutomation() {
        return false;
    }
    private static LocationAutomation sInstance;
    public static synchronized LocationAutomation getInstance() {
        if (sInstance == null) {
            sInstance = new LocationAutomation();
        }
        return sInstance;
    }
    public void release() {
    }
}
