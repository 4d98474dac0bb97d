/*
 * Sends an email address and verification code as a CEC command and reports the outcome. The
 * address is kept in a field, and every outcome path (server success, server failure, a local JSON
 * error, an async exception) goes through onResult. onResult calls the overridable
 * onCheckEmailCodeResult with the result and that address, then the optional listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验邮箱验证码（CEC）：在请求验证码的连接上发邮箱和验证码，结果交给onCheckEmailCodeResult和listener
 */
public class CheckEmailCode extends BaseRequest {
    /**
     * Address from the latest start call, read back when the result arrives; a second start before
     * the reply overwrites it.
     */
    private String email;

    public CheckEmailCode() {
    }
    public CheckEmailCode(Context context) {
        super(context);
    }
    public void onCheckEmailCodeResult(int result, String email) {
    }
    /**
     * s0 is the code and s1 the address, in that order; a JSON error is reported at once as serial
     * 0, result 1.
     */
    public void startCheckEmailCode(String s0, String s1) {
        email = s1;
        try {
            JSONObject payload = new JSONObject().put("email", s1).put("code", s0);
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_CEC, payload));
        } catch (JSONException e) {
            onResult(new BaseEvent(Cmd.VIHOME_CMD_CEC, 0, 1));
        }
    }

    private void onResult(BaseEvent event) {
        onCheckEmailCodeResult(event.getResult(), email);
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
        onResult(new BaseEvent(Cmd.VIHOME_CMD_CEC, serial, result));
    }
}
