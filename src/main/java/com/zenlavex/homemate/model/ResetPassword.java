package com.zenlavex.homemate.model;

import android.content.Context;

public class ResetPassword extends BaseRequest {
    public ResetPassword() {
    }
    public ResetPassword(Context context) {
        super(context);
    }
    public void startResetPassword(Object o0) {
    }
}
