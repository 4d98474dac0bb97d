/*
 * Sends a frequently used mode for one device, with the current user name, the family id, the
 * device id, the type, and the mode serialized to JSON. On success it stores in FrequentlyModeDao
 * the mode the server returned, or the mode that was sent when the reply has none, and then passes
 * the event to the listener. The sent mode is kept in a field between the call and the reply.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.dao.FrequentlyModeDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置设备的常用模式（cmd 104）：成功后把服务器返回的常用模式（没有时用发出的）存进常用模式表
 */
public class SetFrequentlyMode extends BaseRequest {
    /**
     * Assigned only through setEventDataListener; every outcome of this class is reported through
     * it.
     */
    protected BaseResultListener eventDataListener;
    private FrequentlyMode frequentlyMode;

    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }

    public void setFrequentlyMode(String familyId, String deviceId, FrequentlyMode mode, int type) {
        // Kept as the fallback value to store if the success reply carries no mode.
        frequentlyMode = mode;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", UserCache.getCurrentUserName(ViHomeApplication.getAppContext()));
            jsonObject.put("familyId", familyId);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("type", type);
            // The mode is converted to a string by the Json parser and parsed back, so it nests as
            // an object rather than as a quoted string.
            jsonObject.put("frequentlyMode", new JSONObject(Json.get().toJson(mode)));
        } catch (JSONException ignored) {
        }
        // A failed put leaves the remaining fields out, but the request is still sent.
        doRequestAsync(mContext, this, new RequestCommand(Cmd.VIHOME_CMD_SFM, jsonObject, null));
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // Example: a reply whose payload has no "frequentlyMode" makes saved null, so the locally
        // sent mode is inserted instead.
        JSONObject saved = event.getPayloadJson() == null ? null : event.getPayloadJson().optJSONObject("frequentlyMode");
        new FrequentlyModeDao().insertData(saved == null ? frequentlyMode : Json.get().toObject(saved.toString(), FrequentlyMode.class));
        // Reuses the failure handler only to deliver the event; the event's own result code marks
        // it as a success.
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
        onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_SFM, serial, uid, result));
    }
}
