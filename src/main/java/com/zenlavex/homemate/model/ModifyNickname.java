/*
 * Sends the MN command with the cached current user name and the new nickname, and passes the
 * outcome to the listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改当前账号的昵称（MN），结果交给listener
 */
public class ModifyNickname extends BaseRequest {
    public ModifyNickname() {
    }
    public ModifyNickname(Context context) {
        super(context);
    }
    /**
     * The first argument is not read; only s1, the nickname, goes into the payload.
     */
    public void startModifyNickname(Object o0, String s1) {
        try {
            JSONObject payload = new JSONObject().put("userName", UserCache.getCurrentUserName(mContext)).put("nickname", s1);
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_MN, payload));
        } catch (JSONException e) {
            // A JSON error is reported as serial 0, result 1 through the fail handler, so the
            // listener still hears back.
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_MN, 0, 1));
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
}
