package com.zenlavex.homemate.model;

import android.content.Context;

public class UserBind extends BaseRequest {
    public UserBind() {
    }
    public UserBind(Context context) {
        super(context);
    }
    public void onUserBindResult(long userId, int result) {
    }
    public void startUserBind(int i0, String s1, String s2, String s3) {
    }
}
