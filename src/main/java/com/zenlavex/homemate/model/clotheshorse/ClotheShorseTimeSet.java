/*
 * Process-wide singleton that sends a clothes horse countdown setting and returns the result event
 * to one listener. It uses the application context rather than a caller's, and because the
 * listener field is shared, setting it replaces whatever listener a previous caller set.
 */
package com.zenlavex.homemate.model.clotheshorse;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置晾衣架倒计时（cmd 101）：way是功能（照明、消毒、烘干、风干），onOffStatus开或关，time1/time2是时长
 */
public class ClotheShorseTimeSet extends BaseRequest {
    protected BaseResultListener eventDataListener;
    /**
     * Created lazily under the class lock by getInstance; the implicit public constructor still
     * allows separate instances.
     */
    private static ClotheShorseTimeSet sInstance;

    public static synchronized ClotheShorseTimeSet getInstance() {
        if (sInstance == null) {
            sInstance = new ClotheShorseTimeSet();
        }
        return sInstance;
    }

    public void clotheShorseTimeSet(String familyId, String uid, String deviceId, int onOffStatus, int way, int time1, int time2) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user name is read from the cache at send time, not stored.
            jsonObject.put("userName", UserCache.getCurrentUserName(ViHomeApplication.getAppContext()));
            jsonObject.put("familyId", familyId);
            jsonObject.put("uid", uid);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("onOffStatus", onOffStatus);
            jsonObject.put("way", way);
            jsonObject.put("time1", time1);
            jsonObject.put("time2", time2);
        } catch (JSONException ignored) {
        }
        // Sent even if a put failed, carrying the keys set before the failure.
        doRequestAsync(ViHomeApplication.getAppContext(), this, new RequestCommand(Cmd.CLOTHESHORSE_CMD_COUNTDOWN_SETTING, jsonObject, null));
    }

    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // Success and failure reach the listener the same way; callers check the event's result.
        onMainThreadFailResult(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // A local send error is turned into an event carrying the countdown command, so the
        // listener sees it like a reply.
        onMainThreadFailResult(new BaseEvent(Cmd.CLOTHESHORSE_CMD_COUNTDOWN_SETTING, serial, uid, result));
    }
}
