package com.zenlavex.homemate.model.lock.c1.uploadDoorUser;

import android.content.Context;
import com.zenlavex.homemate.model.BaseRequest;

public class UploadLockDoorUser extends BaseRequest {
    public UploadLockDoorUser() {
    }
    public UploadLockDoorUser(Context context) {
        super(context);
    }
    public void onUploadDoorUserResult(int result) {
    }
    public void uploadAllLockDoorUser() {
    }
}
