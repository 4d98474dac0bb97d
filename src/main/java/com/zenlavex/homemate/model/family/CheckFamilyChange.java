/*
 * Provides one lazily created shared instance that registers and unregisters a ViCenterService. It
 * also nests OnFamilyChangedListener, an interface that declares no methods.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.service.ViCenterService;

public class CheckFamilyChange {
    private static CheckFamilyChange sInstance;
    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized CheckFamilyChange getInstance() {
        if (sInstance == null) {
            sInstance = new CheckFamilyChange();
        }
        return sInstance;
    }
    public void registerListener(ViCenterService viCenterService) {
    }
    public Object unregisterListener(ViCenterService viCenterService) {
        return null;
    }

    public interface OnFamilyChangedListener {
    }
}
