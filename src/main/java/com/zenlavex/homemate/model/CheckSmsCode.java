/*
 * Sends a phone number, code and area code as a CSC command and reports the outcome. Every path
 * goes through onResult: success, failure, a local JSON error reported as serial 0 and result 1,
 * or an async exception. onResult passes the result and the stored phone number to the overridable
 * onCheckSmsCodeResult, then to the optional listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验短信验证码（CSC）：在请求验证码的连接上发手机号、验证码和区号，结果交给onCheckSmsCodeResult和listener
 */
public class CheckSmsCode extends BaseRequest {
    private String phone;

    public CheckSmsCode() {
    }
    public CheckSmsCode(Context context) {
        super(context);
    }
    /**
     * The second argument receives the phone number saved by startCheckSmsCode.
     */
    public void onCheckSmsCodeResult(int result, String region) {
    }
    /**
     * Arguments are phone, code and area code in that order.
     */
    public void startCheckSmsCode(String s0, String s1, String s2) {
        phone = s0;
        try {
            JSONObject payload = new JSONObject().put("phone", s0).put("code", s1).put("areaCode", s2);
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_CSC, payload));
        } catch (JSONException e) {
            onResult(new BaseEvent(Cmd.VIHOME_CMD_CSC, 0, 1));
        }
    }

    private void onResult(BaseEvent event) {
        onCheckSmsCodeResult(event.getResult(), phone);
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
        onResult(new BaseEvent(Cmd.VIHOME_CMD_CSC, serial, result));
    }
}
