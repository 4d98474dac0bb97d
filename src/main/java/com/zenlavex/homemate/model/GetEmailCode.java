/*
 * Requests an email verification code with the GEC command, but only after fetching a server key
 * for the address through the base class. startGetEmailCode saves the address and type, resets the
 * request count and asks for the key. onRequestKeyResult then sends GEC or reports the key
 * failure. All outcomes go through onResult to onGetEmailCodeResult and the listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.base.BaseRequestServerKeyRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取邮箱验证码（GEC）：与GetSmsCode一样先取服务器秘钥再发邮箱和类型，结果交给onGetEmailCodeResult和listener
 */
public class GetEmailCode extends BaseRequestServerKeyRequest {
    private String email;
    private int type;

    public GetEmailCode() {
    }
    public GetEmailCode(Context context) {
        super(context);
    }
    public void onGetEmailCodeResult(int result) {
    }
    public void startGetEmailCode(String s0, int i1) {
        email = s0;
        type = i1;
        // Resets the base class count before the first key request of this attempt.
        resetReqeustCount();
        requestKey(email);
    }

    @Override
    protected void onRequestKeyResult(int result) {
        if (result != 0) {
            // A nonzero key result is passed on as the code result with serial 0, and no GEC is
            // sent.
            onResult(new BaseEvent(Cmd.VIHOME_CMD_GEC, 0, result));
            return;
        }
        try {
            JSONObject payload = new JSONObject().put("email", email).put("type", type);
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_GEC, payload));
        } catch (JSONException e) {
            onResult(new BaseEvent(Cmd.VIHOME_CMD_GEC, 0, 1));
        }
    }

    private void onResult(BaseEvent event) {
        onGetEmailCodeResult(event.getResult());
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        onResult(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onResult(event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // On an async exception the base class decides whether to fetch the key again and resend
        // instead of reporting.
        if (isNeedRequestKey()) {
            requestKey(email);
        } else {
            onResult(new BaseEvent(Cmd.VIHOME_CMD_GEC, serial, result));
        }
    }
}
