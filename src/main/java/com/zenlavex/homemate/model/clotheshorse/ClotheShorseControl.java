/*
 * Sends a clothes horse control command with the current user, device and up to seven string
 * values, and hands the result event to the listener. Success, failure and a local send exception
 * all take the same path through onMainThreadFailResult, so the listener must read the result code
 * to tell them apart.
 */
package com.zenlavex.homemate.model.clotheshorse;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制晾衣架（cmd 98）：customType是控制项，晾衣架的新状态随后由状态上报（cmd 99）送来
 */
public class ClotheShorseControl extends BaseRequest {
    protected BaseResultListener eventDataListener;

    public ClotheShorseControl() {
    }

    public ClotheShorseControl(Context context) {
        super(context);
    }

    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }

    public void startClotheShorseControl(String customType, String uid, String deviceId, String value1, String value2, String value3,
                                         String value4, String value5, String value6, String value7) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", UserCache.getCurrentUserName(mContext));
            jsonObject.put("uid", uid);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("customType", customType);
            // Array order maps to key names: values[0] goes to "value1", values[6] to "value7"; a
            // null value leaves that key out, as JSONObject.put with null removes the mapping.
            String[] values = {value1, value2, value3, value4, value5, value6, value7};
            for (int i = 0; i < values.length; i++) {
                jsonObject.put("value" + (i + 1), values[i]);
            }
        } catch (JSONException ignored) {
        }
        // Sent even if building the JSON failed, with whatever keys were set before the error.
        doRequestAsync(mContext, this, new RequestCommand(Cmd.CLOTHESHORSE_CMD_CONTROL, jsonObject, null));
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // Success reuses the failure handler, so both reach the listener unchanged.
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
        onMainThreadFailResult(new BaseEvent(Cmd.CLOTHESHORSE_CMD_CONTROL, serial, uid, result));
    }
}
