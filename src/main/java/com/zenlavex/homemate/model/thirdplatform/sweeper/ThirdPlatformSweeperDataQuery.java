/*
 * Asks the server, over the same command 313 channel, for the area data of one device, and hands
 * the parsed reply to a hook. querySweeperAreaData builds the command with getCmd and sends it.
 * The base class then calls a main-thread result handler, which stops result processing and calls
 * onPlatformResult. Nothing is stored locally. The hook gets the bean only when the reply's
 * namespace matches REQUEST_SPACE and its status is 0, and null otherwise.
 */
package com.zenlavex.homemate.model.thirdplatform.sweeper;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.HMGson;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatformSweeperDataQuery extends BaseRequest {

    public static final String REQUEST_SPACE = "Skill.QuerySweeperArea";

    public ThirdPlatformSweeperDataQuery() {
        cmd = Cmd.VIHOME_CMD_QUERY_THIRD_PLATFORM;
    }

    /**
     * Uses the same envelope as the refresh query, but with a single deviceId field in place of an
     * array. The inner JSON is serialized into the request string, and a JSONException gives a
     * null result.
     */
    public RequestCommand getCmd(String deviceId) {
        try {
            String userId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
            String familyId = FamilyManager.getCurrentFamilyId();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("namespace", REQUEST_SPACE);
            jsonObject.put("requestId", UUID.randomUUID());
            jsonObject.put("version", "1");
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("language", "zh");

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("request", jsonObject.toString());
            RequestCommand requestCommand = CommandFactory.create(mContext, jsonObject1, Cmd.VIHOME_CMD_QUERY_THIRD_PLATFORM,
                    CommandFactory.DEFAULT_FLAG, null);
            return requestCommand;
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return null;
    }

    /**
     * Empty hook for subclasses; null means a failed call, an unreadable or mismatched reply, or a
     * non-zero status.
     */
    public void onPlatformResult(QuerySweeperAreaBean querySweeperAreaBean) {

    }

    @Override
    protected final void onMainThreadFailResult(BaseEvent event) {
        super.onMainThreadFailResult(event);
        stopProcessResult();
        onPlatformResult(null);
    }

    @Override
    protected final void onMainThreadSuccessResult(BaseEvent event) {
        super.onMainThreadSuccessResult(event);
        stopProcessResult();
        try {
            JSONObject jsonObject = event.getPayloadJson();
            // A missing response gives an empty string, which Gson turns into null, so the check
            // below sends it to the failure path.
            String response = jsonObject.optString("response");
            QuerySweeperAreaBean querySweeperAreaBean = HMGson.getInstance().getGson().fromJson(response, QuerySweeperAreaBean.class);
            if (querySweeperAreaBean == null || !REQUEST_SPACE.equals(querySweeperAreaBean.getNamespace())) {
                onPlatformResult(null);
            } else {
                if (querySweeperAreaBean.getStatus() == 0) {
                    onPlatformResult(querySweeperAreaBean);
                } else {
                    onPlatformResult(null);
                }
            }

        } catch (Exception e) {
            // An exception while parsing is logged, and the hook gets null in that case.
            MyLogger.commLog().e(e);
            onPlatformResult(null);
        }
    }

    /**
     * 查询设备地图
     */
    public void querySweeperAreaData(String deviceId) {
        request(getCmd(deviceId));
    }

    @Override
    public void stopProcessResult() {
        super.stopProcessResult();
    }

}
