/*
 * Binds a third-party account to the current user, sending the register type, third-party id,
 * nickname and avatar file. On success, the reply's thirdAccount object is parsed and saved from
 * the background-thread callback. Every outcome then goes through onResult, which reads userId
 * from the payload and calls onUserBindResult and then eventDataListener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.ThirdAccountDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把第三方账号（注册类型、第三方id、昵称、头像）绑定到当前账号（THIRD_BIND），
 * 成功后保存服务器返回的thirdAccount，结果交给onUserBindResult和listener
 */
public class UserBind extends BaseRequest {
    public UserBind() {
    }
    public UserBind(Context context) {
        super(context);
    }
    /**
     * Hook for subclasses; userId is 0 when the payload is missing or has no userId.
     */
    public void onUserBindResult(long userId, int result) {
    }
    /**
     * The arguments fill, in order, registerType, thirdId, thirdUserName and file in the payload.
     */
    public void startUserBind(int i0, String s1, String s2, String s3) {
        try {
            JSONObject payload = new JSONObject().put("userName", UserCache.getCurrentUserName(mContext))
                    .put("registerType", i0).put("thirdId", s1).put("thirdUserName", s2).put("file", s3);
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_THIRD_BIND, payload));
        } catch (JSONException e) {
            // A payload that cannot be built is reported as result 1 with serial 0, without
            // sending.
            onResult(new BaseEvent(Cmd.VIHOME_CMD_THIRD_BIND, 0, 1));
        }
    }

    @Override
    protected void onBackgroundThreadSuccessResult(BaseEvent event) {
        JSONObject thirdAccount = event.getPayloadJson().optJSONObject("thirdAccount");
        // Nothing is saved when the reply lacks thirdAccount.
        if (thirdAccount != null) {
            try {
                new ThirdAccountDao().insertData(BeanJsonParser.parseThirdAccount(null, thirdAccount));
            } catch (JSONException e) {
                // A parse error is only logged; the result is still reported as it came.
                MyLogger.commLog().e(e);
            }
        }
    }

    private void onResult(BaseEvent event) {
        JSONObject payload = event.getPayloadJson();
        // optLong returns 0 when userId is absent.
        onUserBindResult(payload == null ? 0 : payload.optLong("userId"), event.getResult());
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
        onResult(new BaseEvent(Cmd.VIHOME_CMD_THIRD_BIND, serial, result));
    }
}
