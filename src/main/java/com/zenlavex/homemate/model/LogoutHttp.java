/*
 * Sends a logout request that carries the user token as a URL parameter, and reports the outcome
 * through the abstract onLogoutResult. The call is made with getSync. Each path, whether transport
 * failure, non-zero status or parsed body, ends in exactly one onLogoutResult call.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.ServerUrls;
import com.zenlavex.homemate.model.base.HMHttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能 : send logout http request
 */

public abstract class LogoutHttp {
    private static final String LOGOUT_URL_API = "logout";
    private static final String KEY_TOKEN = "token";

    /**
     * send logout http request
     *
     * @param token user token
     */
    public void startLogout(String token) {

        // The token goes under "token" and buildHomemateUrl joins it with the "logout" API path.
        Map<String, String> param = new HashMap<>();
        param.put(KEY_TOKEN, token);

        new HMHttpRequest<>().getSync(ServerUrls.buildHomemateUrl(LOGOUT_URL_API, param), new HttpCallBack() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                onLogoutResult(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(HttpResult result) {
                // Status 0 means the body is read for errorCode and errorMessage; any other status
                // is passed on together with the result's own message.
                if (result.getStatus() == 0) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result.getRawData());
                    } catch (JSONException e) {
                        MyLogger.commLog().e(e);
                    }
                    String message = "";
                    // Defaults: when the body is not JSON or has no errorCode, the callback gets
                    // code 1 and an empty message. When errorCode parses but errorMessage is
                    // missing, the parsed code is kept and the message stays "".
                    int errorCode = 1;
                    if (jsonObject != null) {
                        try {
                            errorCode = jsonObject.getInt("errorCode");
                            message = jsonObject.getString("errorMessage");
                            MyLogger.commLog().i(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyLogger.commLog().e(e);
                        }
                    }
                    onLogoutResult(errorCode, message);
                } else {
                    onLogoutResult(result.getStatus(), result.getMessage());
                }
            }
        });
    }

    /**
     * logout result
     *
     * @param code    result code
     * @param message error message
     */
    public abstract void onLogoutResult(int code, String message);

}
