/*
 * Sends one status request per familyId on the app context. All four outcomes go into
 * onQueryHubOnlineStatusResult, which writes the cache only when result is 0. Failures and JSON
 * build errors pass an empty map, so the cache stays as it was. A subclass that overrides the
 * result method must call super to keep the cache updated.
 */
package com.zenlavex.homemate.model.gateway;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.sharedPreferences.GatewayOnlineCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询家庭下主机的在线状态（cmd 230）：返回的 uid -> online（1在线，0离线）存入GatewayOnlineCache，结果交给onQueryHubOnlineStatusResult
 */
public class QueryHubOnlineStatus extends BaseRequest {

    public QueryHubOnlineStatus() {
        super(ViHomeApplication.getAppContext());
    }

    protected void onQueryHubOnlineStatusResult(int result, Map<String, Integer> Statues) {
        if (result != 0) {
            return;
        }
        for (Map.Entry<String, Integer> entry : Statues.entrySet()) {
            // Any value other than 1, including 0 or null, marks the hub offline. Example: {A=1,
            // B=0} sets A online and B offline.
            if (entry.getValue() != null && entry.getValue() == 1) {
                GatewayOnlineCache.setOnline(mContext, entry.getKey());
            } else {
                GatewayOnlineCache.setOffline(mContext, entry.getKey());
            }
        }
    }

    public void queryHubOnlineStatus(String familyId) {
        try {
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_GET_HUB_ONLINE_STATUS, new JSONObject().put("familyId", familyId)));
        } catch (JSONException e) {
            onQueryHubOnlineStatusResult(1, new HashMap<String, Integer>());
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        Map<String, Integer> statues = new HashMap<>();
        JSONArray list = event.getPayloadJson().optJSONArray("hubStatusList");
        // A missing hubStatusList gives an empty map. That still reports success and changes no
        // cache entry.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject hub = list.optJSONObject(i);
            // Entries without a uid are skipped. A missing online field reads as 0 through optInt,
            // so that hub becomes offline. A repeated uid keeps its last value.
            if (hub != null && hub.has("uid")) {
                statues.put(hub.optString("uid"), hub.optInt("online"));
            }
        }
        onQueryHubOnlineStatusResult(0, statues);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onQueryHubOnlineStatusResult(event.getResult(), new HashMap<String, Integer>());
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onQueryHubOnlineStatusResult(result, new HashMap<String, Integer>());
    }
}
