package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.model.BaseRequest;

public class BleLockDeleteUserRequest extends BaseRequest {
    protected OnBleLockDeleteUserListener onBleLockDeleteUserListener;
    public void request(DoorUserBind bind, long serial) {
    }
    public void setOnBleLockDeleteUserListener(OnBleLockDeleteUserListener onBleLockDeleteUserListener) {
        this.onBleLockDeleteUserListener = onBleLockDeleteUserListener;
    }

    public interface OnBleLockDeleteUserListener {
    }
}
