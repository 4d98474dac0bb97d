package com.zenlavex.homemate.model;

import android.content.Context;

public class GetEmailCode extends BaseRequest {
    public GetEmailCode() {
    }
    public GetEmailCode(Context context) {
        super(context);
    }
    public void onGetEmailCodeResult(int result) {
    }
    public void startGetEmailCode(String s0, int i1) {
    }
}
