/*
 * Gives platform requests a shared way to build their command. Subclasses only name their
 * namespace, and getCmd wraps it with a random request id, the current user and family, a client
 * id and the phone language.
 */
package com.zenlavex.homemate.model.thirdplatform;

import android.content.Context;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.PhoneUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desction: 与平台相关
 */

public abstract class QueryPlatformBaseRequest extends BaseRequest {

    public static final String RESPONSE = "response";

    public abstract String getNameSpace();

    /**
     * The inner object is stored as a string under request, so the server receives nested JSON
     * text. The user id comes from mContext, while the language comes from the context argument.
     * Returns null when building the JSON throws.
     */
    public RequestCommand getCmd(Context context, String clientId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("namespace", getNameSpace());
            jsonObject.put("requestId", UUID.randomUUID());
            jsonObject.put("version", "1");
            jsonObject.put("userId", UserCache.getCurrentUserId(mContext));
            jsonObject.put("familyId", FamilyCache.getCurrentFamilyId());
            jsonObject.put("clientId", clientId);
            jsonObject.put("language", PhoneUtil.getLocalLanguage(context));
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
