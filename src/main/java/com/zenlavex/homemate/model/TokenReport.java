/*
 * Reports the push token from PhoneUtil together with the current user name, and reduces each
 * outcome to an int passed to onTokenReportResult, which subclasses override. Success passes 0,
 * failures pass the event's or the exception's result code, and a payload build error passes 1
 * without sending anything.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.PhoneUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器上报推送token（TR，cmd 83），token取自PhoneUtil.getToken，结果交给onTokenReportResult
 */
public class TokenReport extends BaseRequest {
    public TokenReport() {
        // Uses the application context so that mContext is set for the user name and token
        // lookups.
        super(ViHomeApplication.getAppContext());
    }
    public TokenReport(Context context) {
        super(context);
    }
    public void onTokenReportResult(int result) {
    }
    public void startTokenReport() {
        try {
            JSONObject payload = new JSONObject().put("userName", UserCache.getCurrentUserName(mContext))
                    .put("token", PhoneUtil.getToken(mContext));
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_TR, payload));
        } catch (JSONException e) {
            onTokenReportResult(1);
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // Success reports 0 whatever the event holds.
        onTokenReportResult(0);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onTokenReportResult(event.getResult());
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onTokenReportResult(result);
    }
}
