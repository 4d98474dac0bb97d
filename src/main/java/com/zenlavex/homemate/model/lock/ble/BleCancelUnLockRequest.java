package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.model.BaseRequest;

public class BleCancelUnLockRequest extends BaseRequest {
    protected OnBleCancelUnlockListener onBleCancelUnlockListener;
    public void request(Device device, AuthUnlockData data) {
    }
    public void setOnBleCancelUnlockListener(OnBleCancelUnlockListener onBleCancelUnlockListener) {
        this.onBleCancelUnlockListener = onBleCancelUnlockListener;
    }

    public interface OnBleCancelUnlockListener {
    }
}
