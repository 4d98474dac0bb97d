/*
 * Sends the arm or disarm command with family, user, uid, arm mode, security type and alarm time,
 * and keeps familyId for the reply. On success it parses the returned security object, writes it
 * to SecurityDao and collects the scene uids listed in the reply. All paths call
 * onSecurityRequestResult and then the listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.SecurityDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 安防布防/撤防（cmd 117）：isArm 布防0、撤防1、在家2，secType 1家庭安防、0防区安防；
 * 成功时返回的安防状态存入本地（SecurityDao），结果交给onSecurityRequestResult和listener
 */
public class NewSecurityRequest extends BaseRequest {
    private String familyId;

    public NewSecurityRequest() {
    }

    public NewSecurityRequest(Context context) {
        super(context);
    }

    public void onSecurityRequestResult(String familyId, int result, Security security, int count, ArrayList<String> needCloseSceneUidList) {
    }

    public void startSecurityRequest(String familyId, String userName, String uid, int createOrDestroy, int createSecurityType, int alarmTime) {
        this.familyId = familyId;
        try {
            JSONObject payload = new JSONObject().put("familyId", familyId).put("userName", userName).put("uid", uid)
                    .put("isArm", createOrDestroy).put("secType", createSecurityType).put("alarmTime", alarmTime);
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_NEW_SECURITY, payload));
        } catch (JSONException e) {
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_NEW_SECURITY, 0, uid, 1));
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        JSONObject json = event.getPayloadJson();
        Security security = null;
        ArrayList<String> needCloseSceneUidList = new ArrayList<>();
        try {
            JSONObject securityJson = json.optJSONObject("security");
            if (securityJson != null) {
                // The single object is wrapped in a one-element array so the list parser can be
                // reused, with its own uid passed along; get(0) reads that entry back.
                List<Security> securities = BeanJsonParser.parseSecurities(new JSONArray().put(securityJson), securityJson.optString("uid"));
                SecurityDao.getInstance().updSecuritys(securities);
                security = securities.get(0);
            }
            JSONArray uids = json.optJSONArray("needCloseSceneUidList");
            // A missing list leaves needCloseSceneUidList empty rather than null.
            for (int i = 0; uids != null && i < uids.length(); i++) {
                needCloseSceneUidList.add(uids.getString(i));
            }
        } catch (JSONException e) {
            // A parse error turns the event into result 1, which the callback and listener then
            // see; anything parsed before the error is kept.
            event.setResult(1);
        }
        // count comes from the reply and is 0 when absent.
        onSecurityRequestResult(familyId, event.getResult(), security, json.optInt("count"), needCloseSceneUidList);
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        // Failure passes a null security, count 0 and a null list, whereas success always passes a
        // list.
        onSecurityRequestResult(familyId, event.getResult(), null, 0, null);
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_NEW_SECURITY, serial, uid, result));
    }
}
