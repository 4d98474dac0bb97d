/*
 * Lazily created singleton, guarded by the class lock, that keeps one listener shared by all
 * callers; applyServiceAndBind returns null and does not touch that listener.
 */
package com.zenlavex.homemate.model.danale;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class DanaleApplyServiceModel {
    protected BaseResultListener eventDataListener;
    public Object applyServiceAndBind(int i0, String s1, int i2, String s3, int i4) {
        return null;
    }
    private static DanaleApplyServiceModel sInstance;
    public static synchronized DanaleApplyServiceModel getInstance() {
        if (sInstance == null) {
            sInstance = new DanaleApplyServiceModel();
        }
        return sInstance;
    }
    /**
     * Replaces any earlier caller's listener.
     */
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
