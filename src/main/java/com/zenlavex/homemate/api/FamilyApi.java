package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.data.Cmd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭接口
 */
public class FamilyApi extends ZenlavexApi {

    /**
     * 创建家庭
     */
    public static void createFamily(String userId, String familyName, BaseResultListener.DataListener dataListener) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("userId", userId);
            payload.put("familyName", familyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommand(Cmd.VIHOME_CMD_ADD_FAMILY, payload, withData(dataListener));
    }
}
