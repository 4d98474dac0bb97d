/*
 * Sends one bind request with uid, familyId and the current user name. Every outcome (success,
 * server failure, async exception or bad payload) is routed to onBindResult, which subclasses
 * override.
 */
package com.zenlavex.homemate.model.gateway;

import android.content.Context;

import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把主机绑定到家庭（CS，cmd 47）：成功时返回的绑定关系存入本地，结果交给onBindResult
 */
public class GatewayBinding extends BaseRequest {
    /**
     * Set by bind and read by every callback, so a second bind on the same instance before the
     * reply replaces the uid that the first reply reports.
     */
    private String uid;

    public GatewayBinding() {
    }

    public GatewayBinding(Context context) {
        super(context);
    }

    public void bind(String uid, String familyId) {
        this.uid = uid;
        try {
            JSONObject payload = new JSONObject().put("uid", uid).put("familyId", familyId)
                    .put("userName", UserCache.getCurrentUserName(mContext));
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_CS, payload));
        } catch (JSONException e) {
            // A JSON build error reports result 1 with serial 0, and nothing is sent.
            onBindResult(uid, 0, 1);
        }
    }

    public void onBindResult(String uid, long serial, int result) {
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        try {
            UserGatewayBind bind = BeanJsonParser.parseUserGatewayBind(event.getPayloadJson().optJSONObject("userGatewayBind"));
            // If the parser yields null, nothing is stored, but the server's result is still
            // reported.
            if (bind != null) {
                UserGatewayBindDao.getInstance().insertData(bind);
            }
        } catch (JSONException e) {
            // A malformed userGatewayBind turns the success into result 1, so the call below
            // reports a failure.
            event.setResult(1);
        }
        onBindResult(uid, event.getSerial(), event.getResult());
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onBindResult(uid, event.getSerial(), event.getResult());
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The uid argument is ignored in favour of the one saved by bind.
        onBindResult(this.uid, serial, result);
    }
}
