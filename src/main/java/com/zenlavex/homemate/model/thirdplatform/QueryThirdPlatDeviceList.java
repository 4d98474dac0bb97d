/*
 * Asks the server to refresh third-party platform data for the current user and family. It passes
 * the raw reply event, on success or failure, to the registered eventDataListener. Nothing is sent
 * unless both ids are present.
 */
package com.zenlavex.homemate.model.thirdplatform;

import android.text.TextUtils;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.PhoneUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desction:查询第三方平台的设备列表
 */

public class QueryThirdPlatDeviceList extends BaseRequest {

    private static final String REQUEST_SPACE = "Skill.ThirdPartyDataRefresh";

    public void queryThirdDeviceList() {
        String userId = UserCache.getCurrentUserId(mContext);
        String familyId = FamilyCache.getCurrentFamilyId();
        // A missing user id or family id means not logged in. The request is then skipped and only
        // logged, so the listener gets no callback.
        if (!(TextUtils.isEmpty(userId) || TextUtils.isEmpty(familyId))) {
            cmd = 313;
            // This local cmd is the built command, and it shadows the cmd field set to 313 just
            // above.
            RequestCommand cmd = getCmd(userId, familyId);
            request(cmd);
        } else {
            MyLogger.wlog().i("未登陆，不查询第三方设备列表");
        }
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent baseEvent) {
        super.onMainThreadFailResult(baseEvent);
        stopProcessResult();
        // The listener is read into a local once, so the null check and the call use the same
        // reference. Callers must tell success from failure by the event itself.
        EventDataListener eventDataListener = this.eventDataListener;
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(baseEvent);
        }

    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent baseEvent) {
        super.onMainThreadSuccessResult(baseEvent);
        stopProcessResult();
        EventDataListener eventDataListener = this.eventDataListener;
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(baseEvent);
        }
    }

    private RequestCommand getCmd(String userId, String familyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("namespace", REQUEST_SPACE);
            jsonObject.put("requestId", UUID.randomUUID());
            jsonObject.put("version", "1");
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            jsonObject.put("language", PhoneUtil.getLocalLanguage(mContext));
            JSONObject json = new JSONObject();
            json.put("request", jsonObject.toString());
            RequestCommand requestCommand = CommandFactory.build(mContext, json,
                    313, CommandFactory.requestType, RequestConfig.getOnlyRemoteConfig());
            return requestCommand;
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return null;
    }
}
