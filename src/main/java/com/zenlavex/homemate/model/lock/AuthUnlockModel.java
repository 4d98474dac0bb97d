/*
 * One shared instance, built on the app context, serializes a BleLockAuthUnLock to JSON and sends
 * it as the payload. Success and server failure both go through report, which converts the event
 * with toEvent and passes it to eventDataListener when one is set. toEvent is static, so
 * BleLockAuthUnLockRequest reuses the same parsing.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.bo.lock.BleLockAuthUnLock;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.lock.AuthUnlockEvent;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权开锁（cmd 246）：服务器记下授权并为被授权人建一个临时门锁用户，两者随AuthUnlockEvent交给listener
 */
public class AuthUnlockModel extends BaseRequest {
    private static AuthUnlockModel sInstance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AuthUnlockModel() {
        super(ViHomeApplication.getAppContext());
    }

    public static synchronized AuthUnlockModel getInstance() {
        if (sInstance == null) {
            sInstance = new AuthUnlockModel();
        }
        return sInstance;
    }

    public void startAuthUnlock(BleLockAuthUnLock bleLockAuthUnLock) {
        try {
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_SET_AUTHORITY_UNLOCK, new JSONObject(Json.get().toJson(bleLockAuthUnLock))));
        } catch (JSONException e) {
            // A payload build error is reported as a synthetic failure event with serial 0 and
            // result 1, so listeners see it the same way as a server failure.
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_SET_AUTHORITY_UNLOCK, 0, 1));
        }
    }

    /**
     * 返回里的授权和门锁用户（没有时为null）
     */
    public static AuthUnlockEvent toEvent(BaseEvent event) {
        JSONObject payload = event.getPayloadJson();
        // A null payload leaves both objects null. A missing key passes null to the parser.
        AuthUnlockData authUnlockData = payload == null ? null : Json.get().toObject(payload.optString("authorizedUnlock", null), AuthUnlockData.class);
        DoorUserData doorUserData = payload == null ? null : Json.get().toObject(payload.optString("doorUser", null), DoorUserData.class);
        return new AuthUnlockEvent(event, authUnlockData, doorUserData);
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        report(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        report(event);
    }

    private void report(BaseEvent event) {
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(toEvent(event));
        }
    }
}
