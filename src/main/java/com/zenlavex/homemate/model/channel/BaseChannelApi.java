/*
 * Base for the channel-service requests: it points every request at the channel URL from the SDK
 * and owns the token refresh that subclasses run before they retry.
 */
package com.zenlavex.homemate.model.channel;

import com.hzy.tvmao.KookongSDK;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.MagicToken;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.TokenCache;

/**
 * @Description : 动态频道相关api基类
 */
abstract class BaseChannelApi<T> extends BaseChannelRequest<T> {

    /**
     * One refresh at a time per instance; a new getToken cancels any refresh still running.
     */
    protected ChannelTokenRequest tokenRequest;

    /**
     * 此次请求是否是重试,默认不是重试
     */
    protected boolean isInValidToken = false;
    /**
     * Each subclass sets this from TokenCache before sending.
     */
    @OptionalParam("token")
    protected String token;

    /**
     * 重新获取token,成功后通过回调继续之前的请求
     *
     * @param callBack 获取token后的回调
     */
    protected void getToken(HttpCallBack<MagicToken> callBack) {
        if (tokenRequest != null) {
            tokenRequest.cancelRequest();
            tokenRequest = null;
        }
        // The cached token is cleared first, so a failed refresh leaves it empty and the next
        // request fetches again instead of reusing the rejected one.
        TokenCache.saveToken(SessionIdCache.getServerSessionId(ViHomeApplication.getContext()), "");
        String serverSessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
        tokenRequest = new ChannelTokenRequest(serverSessionId);
        tokenRequest.setHttpCallBack(callBack);
        tokenRequest.request();
    }

    @Override
    public String getUrl() {
        String channelUrl = KookongSDK.getChannelUrl();
        MyLogger.wlog().w("动态频道 url= " + channelUrl);
        return channelUrl;
    }
}
