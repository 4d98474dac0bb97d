/*
 * Requests an access token for a server session id from the base server URL and caches it under
 * that session id. request() sends the call with an internal callback. That callback always
 * overwrites the cached value, with the token or with an empty string, and then reports to the
 * callback set by setHttpCallBack. Set that callback before request(): its onSuccess runs only
 * when the cache then holds a non-empty token.
 */
package com.zenlavex.homemate.model.channel;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.common.http.annotations.RestMethodUrl;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.MagicToken;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.core.ServerUrls;
import com.zenlavex.homemate.model.base.HMHttpRequest;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.TokenCache;
import com.zenlavex.homemate.util.StringUtil;

/**
 * @Description : 动态频道token
 */
@HttpMethod("GET")
@RestMethodUrl("https://api.example/")
@RestMethodExtUrlParam("getOauthToken")
public class ChannelTokenRequest extends HMHttpRequest<MagicToken> {
    @OptionalParam("sessionId")
    private String sessionId;

    private HttpCallBack<MagicToken> httpCallBack;

    public ChannelTokenRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    public HttpCallBack getHttpCallBack() {
        return httpCallBack;
    }

    @Override
    protected String getUrl() {
        // The general server base URL is used here, not the channel-service URL that the channel
        // requests use.
        String baseUrl = ServerUrls.getBaseUrl();
        MyLogger.wlog().w("ChannelTokenRequest URL = " + baseUrl);
        return baseUrl;
    }

    @Override
    protected void onCallbackResponse(HttpResult<MagicToken> httpResult) {
        super.onCallbackResponse(httpResult);
        MyLogger.hlog().v("the token response is:" + httpResult);
    }

    public void request() {
        request(new HttpCallBack<MagicToken>() {
            @Override
            public void onSuccess(HttpResult<MagicToken> result) {
                // The cache key is read from SessionIdCache again rather than taken from the
                // sessionId field.
                String serverSessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
                if (result != null) {
                    MagicToken token = result.getData();
                    if (token != null) {
                        // A missing result or missing data both store an empty string, so an old
                        // token never survives a refresh.
                        BaseCache.putString(serverSessionId, token.getAccess_token());
                    } else {
                        BaseCache.putString(serverSessionId, "");
                    }
                } else {
                    BaseCache.putString(serverSessionId, "");
                }
                if (httpCallBack != null) {
                    // Success is judged by reading the cache back; an empty token becomes onFail
                    // with code 1 and the message "token is null".
                    String token = TokenCache.getToken(serverSessionId);
                    if (!StringUtil.isEmpty(token)) {
                        httpCallBack.onSuccess(result);
                    } else {
                        httpCallBack.onFail(1, "token is null");
                    }
                }
            }

            @Override
            public void onFail(int errorEvent, String errorMsg) {
                // Transport failures pass through with their own code, and the cached value is
                // left unchanged.
                if (httpCallBack != null) {
                    httpCallBack.onFail(errorEvent, errorMsg);
                }
            }
        });
    }

    public void setHttpCallBack(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }
}
