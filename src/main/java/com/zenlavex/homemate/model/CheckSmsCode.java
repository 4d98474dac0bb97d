package com.zenlavex.homemate.model;

import android.content.Context;

public class CheckSmsCode extends BaseRequest {
    public CheckSmsCode() {
    }
    public CheckSmsCode(Context context) {
        super(context);
    }
    public void onCheckSmsCodeResult(int result, String region) {
    }
    public void startCheckSmsCode(String s0, String s1, String s2) {
    }
}
