package com.zenlavex.homemate.model;

import android.content.Context;

public class CheckEmailCode extends BaseRequest {
    public CheckEmailCode() {
    }
    public CheckEmailCode(Context context) {
        super(context);
    }
    public void onCheckEmailCodeResult(int result, String email) {
    }
    public void startCheckEmailCode(String s0, String s1) {
    }
}
