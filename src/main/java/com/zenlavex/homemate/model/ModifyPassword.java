package com.zenlavex.homemate.model;

import android.content.Context;

public class ModifyPassword extends BaseRequest {
    public ModifyPassword() {
    }
    public ModifyPassword(Context context) {
        super(context);
    }
    public void startModifyPassword(Object o0, Object o1, Object o2) {
    }
}
