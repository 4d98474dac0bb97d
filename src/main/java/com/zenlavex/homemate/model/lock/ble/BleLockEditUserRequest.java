package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.model.BaseRequest;

public class BleLockEditUserRequest extends BaseRequest {
    protected OnBleLockEditUserListener onBleLockEditUserListener;
    public void request(DoorUserBind bind, String name, String userId, long serial) {
    }
    public void setOnBleLockEditUserListener(OnBleLockEditUserListener onBleLockEditUserListener) {
        this.onBleLockEditUserListener = onBleLockEditUserListener;
    }

    public interface OnBleLockEditUserListener {
    }
}
