/*
 * Queries status for a list of clothes horse devices, stores every returned status in both the
 * status table and the countdown table, then hands the event to the listener. Storage happens in
 * the background success callback, while success, failure and exceptions all reach the listener
 * through one handler.
 */
package com.zenlavex.homemate.model.clotheshorse;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.dao.ClotheShorseCountdownDao;
import com.zenlavex.homemate.dao.ClotheShorseStatusDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 查询晾衣架状态（cmd 100）：返回的状态列表存进晾衣架状态表和倒计时表
 */
public class QueryClotheShorseStatus extends BaseRequest {
    protected BaseResultListener eventDataListener;

    public QueryClotheShorseStatus() {
    }

    public QueryClotheShorseStatus(Context context) {
        super(context);
    }

    public void queryClotheShorseStatus(List<String> deviceIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the device id list is sent; no user name or uid is added here.
            jsonObject.put("deviceIdList", new JSONArray(deviceIds));
        } catch (JSONException ignored) {
        }
        doRequestAsync(mContext, this, new RequestCommand(Cmd.CLOTHESHORSE_CMD_STATUS_QUERY, jsonObject, null));
    }

    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }

    @Override
    protected void onBackgroundThreadSuccessResult(BaseEvent event) {
        JSONArray statusList = event.getPayloadJson().optJSONArray("statusList");
        if (statusList != null) {
            // Each element of statusList becomes one status object; for example two entries give
            // two status inserts and one countdown call holding both.
            List<ClotheShorseAllStatus> results = Json.get().toList(statusList.toString(), ClotheShorseAllStatus[].class);
            for (ClotheShorseAllStatus status : results) {
                new ClotheShorseStatusDao().insertData(status);
            }
            // The countdown DAO takes the whole list in a single call, after all status rows.
            new ClotheShorseCountdownDao().insClotheShorseCountdown(results);
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // The listener receives success and failure alike; only success writes to the tables.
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
        onMainThreadFailResult(new BaseEvent(Cmd.CLOTHESHORSE_CMD_STATUS_QUERY, serial, uid, result));
    }
}
