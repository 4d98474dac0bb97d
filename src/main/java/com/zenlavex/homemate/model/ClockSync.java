/*
 * Holds a result listener set through setEventDataListener; the constructors and startCLockSync
 * take arguments but keep none, and no shown method reads the listener.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.BaseResultListener;

public class ClockSync {
    protected BaseResultListener eventDataListener;
    public ClockSync() {
    }
    public ClockSync(Object o0) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public void startCLockSync(String s0, String s1, String s2, int i3, int i4) {
    }
}
