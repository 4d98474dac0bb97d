/*
 * Deletes one custom channel by id on the channel service. On a zero status it removes the
 * matching row from the local custom-channel table. It sends only with a cached token for the
 * current server session; otherwise it fetches one and re-enters request with the same id. An
 * errorEvent of 2 sets the inherited isInValidToken flag and causes one refresh and retry. A
 * failure while the flag is set is passed to the caller.
 */
package com.zenlavex.homemate.model.channel;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.RequiredParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.CustomChannel;
import com.zenlavex.homemate.bo.MagicToken;
import com.zenlavex.homemate.dao.CustomChannelDao;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.TokenCache;
import com.zenlavex.homemate.util.StringUtil;

/**
 *
 * 根据自定义频道编号删除
 *
 * @Description : 删除自定义频道
 */
@HttpMethod("GET")
@RestMethodExtUrlParam("channel")
class DeleteCustomChannel extends BaseChannelApi<CustomChannel> {
    /**
     * method picks the delete operation, and customChannelId is the only other parameter sent.
     */
    @RequiredParam("m")
    private String method = "deleteCustomChannel";
    @RequiredParam("customChannelId")
    private String customChannelId;

    public void request(final String customChannelId, final HttpCallBack<CustomChannel> callBack) {
        // Stored before the token check; the retry path re-enters this method and sends the same
        // id.
        this.customChannelId = customChannelId;
        String sessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
        token = TokenCache.getToken(sessionId);
        if (!StringUtil.isEmpty(token)) {
            request(new HttpCallBack<CustomChannel>() {
                @Override
                public void onSuccess(HttpResult<CustomChannel> httpResult) {
                    // Local deletion follows the server. A non-zero status keeps the local row,
                    // but the caller still gets onSuccess with that result.
                    if (httpResult.getStatus() == 0) {
                        CustomChannelDao.getInstance().deleteDataByColumn("customChannelId", customChannelId);
                    }
                    isInValidToken = false;
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }

                @Override
                public void onFail(int errorEvent, String errorMsg) {
                    // A failure on the retry after a refresh goes straight to the caller, without
                    // a second refresh.
                    if (isInValidToken) {
                        if (callBack != null) {
                            callBack.onFail(errorEvent, errorMsg);
                        }
                        return;
                    }
                    if (errorEvent == 2) {
                        isInValidToken = true;
                        // Sets the flag before refreshing, so the retry's own failure takes the
                        // branch above.
                        getToken(customChannelId, callBack);
                    } else if (callBack != null) {
                        callBack.onFail(errorEvent, errorMsg);
                    }
                }
            });
        } else {
            getToken(customChannelId, callBack);
        }
    }

    /**
     * 重新获取token
     *
     * @param customChannelId 自定义频道编号
     * @param callBack        回调
     */
    private void getToken(final String customChannelId, final HttpCallBack<CustomChannel> callBack) {
        // On a successful refresh the request is rerun from the start with the same id and
        // callback; a failed refresh is reported through callBack.
        getToken(new HttpCallBack<MagicToken>() {
            @Override
            public void onSuccess(HttpResult<MagicToken> result) {
                request(customChannelId, callBack);
            }

            @Override
            public void onFail(int errorEvent, String errorMsg) {
                if (callBack != null) {
                    callBack.onFail(errorEvent, errorMsg);
                }
            }
        });
    }
}
