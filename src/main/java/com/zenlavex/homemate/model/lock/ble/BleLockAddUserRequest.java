package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.model.BaseRequest;

public class BleLockAddUserRequest extends BaseRequest {
    protected OnBleLockAddUserListener onBleLockAddUserListener;
    public void request(DoorUserBind bind, long serial) {
    }
    public void setOnBleLockAddUserListener(OnBleLockAddUserListener onBleLockAddUserListener) {
        this.onBleLockAddUserListener = onBleLockAddUserListener;
    }

    public interface OnBleLockAddUserListener {
    }
}
