package com.zenlavex.homemate.model;

import android.content.Context;

public class Register extends BaseRequest {
    public Register() {
    }
    public Register(Context context) {
        super(context);
    }
    public void onRegisterResult(int result) {
    }
    public void startRegister(String phone, String email, String password) {
    }
}
