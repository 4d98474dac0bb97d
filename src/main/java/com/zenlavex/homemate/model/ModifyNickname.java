package com.zenlavex.homemate.model;

import android.content.Context;

public class ModifyNickname extends BaseRequest {
    public ModifyNickname() {
    }
    public ModifyNickname(Context context) {
        super(context);
    }
    public void startModifyNickname(Object o0, String s1) {
    }
}
