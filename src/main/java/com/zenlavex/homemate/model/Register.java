/*
 * Builds a registration request whose user name is the phone when it is non-empty and the email
 * otherwise, and sends the password as an MD5 digest. Every outcome goes through one onResult,
 * which wraps it in a RegisterEvent carrying the returned userId: success, server failure, async
 * exception and a payload build error all take this path. Subclasses override onRegisterResult to
 * get only the result code, while eventDataListener gets the full event.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.RegisterEvent;
import com.zenlavex.homemate.util.MD5;
import com.zenlavex.homemate.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册账号（GB）：手机号或邮箱为用户名，密码以MD5发出；同一连接上须先验证过它的验证码。
 * 结果（成功时带userId）以RegisterEvent交给onRegisterResult和listener
 */
public class Register extends BaseRequest {
    public Register() {
    }
    public Register(Context context) {
        super(context);
    }
    /**
     * Hook for subclasses; receives the event's result code only.
     */
    public void onRegisterResult(int result) {
    }
    public void startRegister(String phone, String email, String password) {
        try {
            // Example: phone "" and email "a@b" give userName "a@b"; phone and email are still
            // both sent as given.
            JSONObject payload = new JSONObject().put("userName", StringUtil.isEmpty(phone) ? email : phone)
                    .put("phone", phone).put("email", email).put("password", MD5.encryptMD5(password));
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_GB, payload));
        } catch (JSONException e) {
            // A payload that cannot be built is reported as result 1 with serial 0, and nothing is
            // sent.
            onResult(new BaseEvent(Cmd.VIHOME_CMD_GB, 0, 1));
        }
    }

    private void onResult(BaseEvent event) {
        JSONObject payload = event.getPayloadJson();
        // userId is null when the event has no payload or the payload lacks the key.
        RegisterEvent registerEvent = new RegisterEvent(event.getCmd(), event.getSerial(), event.getResult(), payload == null ? null : payload.optString("userId", null));
        // The subclass hook runs before the listener is told.
        onRegisterResult(event.getResult());
        if (eventDataListener != null) eventDataListener.onResultReturn(registerEvent);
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
        onResult(new BaseEvent(Cmd.VIHOME_CMD_GB, serial, result));
    }
}
