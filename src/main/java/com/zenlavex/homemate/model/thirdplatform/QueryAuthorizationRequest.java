/*
 * Asks the server whether a third-party platform, identified by a prefix type, is registered and
 * authorized for the current user and family. It reports the OAuth2 client through
 * onPlatformResult, which callers override. The request wraps a JSON body, serialized to a string,
 * under a request key. The reply carries another JSON string under response, which is parsed with
 * Gson.
 */
package com.zenlavex.homemate.model.thirdplatform;

import com.google.gson.Gson;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.HMGson;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desction: 查询第三方平台是否已经注册并且授权
 */

public class QueryAuthorizationRequest extends BaseRequest {

    public static final String REQUEST_SPACE = "Skill.QueryAuthorization";

    public void startQueryAuthorization(String type) {
        cmd = 313;
        request(getCmd(type));
    }

    /**
     * Behaves exactly like startQueryAuthorization.
     */
    public void startQuerAuthorization(String type) {
        cmd = 313;
        request(getCmd(type));
    }

    public void onPlatformResult(PlatformAuthBean PlatformAuthBean) {
    }

    @Override
    public void stopProcessResult() {
        super.stopProcessResult();
    }

    @Override
    protected final void onMainThreadFailResult(BaseEvent baseEvent) {
        super.onMainThreadFailResult(baseEvent);
        stopProcessResult();
        // A failed request is reported as a null client, the same as an unauthorized platform.
        onPlatformResult(null);
    }

    @Override
    protected final void onMainThreadSuccessResult(BaseEvent baseEvent) {
        super.onMainThreadSuccessResult(baseEvent);
        stopProcessResult();
        try {
            JSONObject payloadJson = baseEvent.getPayloadJson();
            String response = payloadJson.optString("response");
            Gson gson = HMGson.getInstance().getGson();
            QueryPlatformResponseBean authBean = gson.fromJson(response, QueryPlatformResponseBean.class);
            // A null bean or a reply for another namespace produces no callback at all; a parse
            // exception caught below reports null.
            if (authBean != null && REQUEST_SPACE.equals(authBean.getNamespace())) {
                int status = authBean.getStatus();
                switch (status) {
                    // Only status 0 yields a client; every other status, including 1 and 2,
                    // reports null.
                    case 0:
                        onPlatformResult(authBean.getOauth2Client());
                        break;
                    case 1:
                    case 2:
                    default:
                        onPlatformResult(null);
                        break;
                }
            }
        } catch (Exception e) {
            MyLogger.commLog().e(e);
            onPlatformResult(null);
        }

    }

    /**
     * Reads the current user and family at call time, so the ids reflect the moment the command is
     * built. A fresh random requestId is generated on every call. Returns null if building the
     * JSON throws.
     */
    public RequestCommand getCmd(String type) {
        try {
            String userId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
            String familyId = FamilyManager.getCurrentFamilyId();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("namespace", REQUEST_SPACE);
            jsonObject.put("requestId", UUID.randomUUID());
            jsonObject.put("version", "1");
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            jsonObject.put("prefixId", type);
            // The language is always sent as zh here, unlike the sibling requests, which send the
            // phone language.
            jsonObject.put("language", "zh");
            JSONObject json = new JSONObject();
            json.put("request", jsonObject.toString());
            RequestCommand requestCommand = CommandFactory.build(mContext, json,
                    313, CommandFactory.requestType, null);
            return requestCommand;
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return null;

    }

}
