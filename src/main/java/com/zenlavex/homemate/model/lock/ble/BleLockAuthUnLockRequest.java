package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.bo.lock.BleLockAuthUnLock;
import com.zenlavex.homemate.model.BaseRequest;

public class BleLockAuthUnLockRequest extends BaseRequest {
    protected OnBleAuthUnLockListener onBleAuthUnLockListener;
    public void setOnBleAuthUnLockListener(OnBleAuthUnLockListener onBleAuthUnLockListener) {
        this.onBleAuthUnLockListener = onBleAuthUnLockListener;
    }
    public void startAuthUnlock(BleLockAuthUnLock bleLockAuthUnLock) {
    }

    public interface OnBleAuthUnLockListener {
    }
}
