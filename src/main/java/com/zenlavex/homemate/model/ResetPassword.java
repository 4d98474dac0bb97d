/*
 * Sends the password reset command with a single "password" field and hands every outcome to
 * eventDataListener unchanged. The argument is put into the JSON as is, so any hashing must happen
 * before the call.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置登录密码（RSP，MD5密码）：服务器重置本连接上验证过验证码的账号，结果交给listener
 */
public class ResetPassword extends BaseRequest {
    public ResetPassword() {
    }
    public ResetPassword(Context context) {
        super(context);
    }
    public void startResetPassword(Object o0) {
        try {
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_RSP, new JSONObject().put("password", o0)));
        } catch (JSONException e) {
            // A payload error becomes a failure event with serial 0 and result 1, so the listener
            // still hears back.
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_RSP, 0, 1));
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // Async exceptions are reported the same way as server failures.
        onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_RSP, serial, result));
    }
}
