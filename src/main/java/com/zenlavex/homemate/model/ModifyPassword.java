/*
 * Sends the MP command with the cached user name, the old password and the new one, and reports
 * the outcome to the listener. The user name and new password are kept in fields because the
 * background success callback saves them to the user cache.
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
 * 修改当前账号的登录密码（MP，两个密码都是MD5），成功后保存新的MD5密码，结果交给listener
 */
public class ModifyPassword extends BaseRequest {
    private String userName;
    private String newPassword;

    public ModifyPassword() {
    }
    public ModifyPassword(Context context) {
        super(context);
    }
    public void startModifyPassword(Object o0, Object o1, Object o2) {
        userName = UserCache.getCurrentUserName(mContext);
        // String.valueOf turns a null argument into the text "null", so this field never holds
        // null.
        newPassword = String.valueOf(o2);
        try {
            // The old password is put as given, so its JSON form depends on the object passed.
            JSONObject payload = new JSONObject().put("userName", userName).put("oldPassword", o1).put("newPassword", newPassword);
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_MP, payload));
        } catch (JSONException e) {
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_MP, 0, 1));
        }
    }

    @Override
    protected void onBackgroundThreadSuccessResult(BaseEvent event) {
        UserCache.saveMd5Password(mContext, userName, newPassword);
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
