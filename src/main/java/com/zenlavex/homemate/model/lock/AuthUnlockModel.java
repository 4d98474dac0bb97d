package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.lock.BleLockAuthUnLock;

public class AuthUnlockModel {
    protected EventDataListener eventDataListener;
    private static AuthUnlockModel sInstance;
    public static synchronized AuthUnlockModel getInstance() {
        if (sInstance == null) {
            sInstance = new AuthUnlockModel();
        }
        return sInstance;
    }
    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }
    public Object startAuthUnlock(BleLockAuthUnLock bleLockAuthUnLock) {
        return null;
    }
}
