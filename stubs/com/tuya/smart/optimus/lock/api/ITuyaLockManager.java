// Stand-in for the Tuya lock SDK's lock manager (ITuyaLockManager).
package com.tuya.smart.optimus.lock.api;

import com.tuya.tuyalock.videolock.api.IVideoLockManager;

public interface ITuyaLockManager {
    ITuyaWifiLock getWifiLock(String devId);

    IVideoLockManager newVideoLockManagerInstance(String devId);
}
