/*
 * Sends an addCustomChannel request to the channel service for one custom channel. On a zero
 * status it stores the channel locally with the id the server assigned. request copies the
 * channel's fields into the annotated parameter fields. It sends only when a cached token exists
 * for the current server session; otherwise it fetches a token first and re-enters request with
 * the same arguments. The inherited isInValidToken flag limits recovery: an errorEvent of 2 sets
 * it and causes one refresh and retry, and a failure while it is set goes straight to the caller.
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
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.CustomChannelDao;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.TokenCache;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 添加自定义频道
 */
@HttpMethod("GET")
@RestMethodExtUrlParam("channel")
class AddCustomChannel extends BaseChannelApi<CustomChannel> {
    /**
     * Annotated fields become request parameters, and method picks the server operation under the
     * channel path.
     */
    @RequiredParam("m")
    private String method = "addCustomChannel";
    @RequiredParam("deviceId")
    private String deviceId;
    @RequiredParam("channel")
    private int channel;
    @RequiredParam("channelName")
    private String channelName;

    /**
     * A null channel is logged and dropped without calling callBack, so the caller gets no
     * response at all.
     */
    public void request(final CustomChannel customChannel, final HttpCallBack<CustomChannel> callBack) {
        if (customChannel == null) {
            MyLogger.hlog().e("the param customChannel is null");
            return;
        }
        String sessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
        // Kept in the inherited field so it is sent as the token parameter of this request.
        token = TokenCache.getToken(sessionId);
        if (!StringUtil.isEmpty(token)) {
            this.channel = customChannel.getChannel();
            this.channelName = customChannel.getChannelName();
            this.deviceId = customChannel.getDeviceId();
            request(new HttpCallBack<CustomChannel>() {
                @Override
                public void onSuccess(HttpResult<CustomChannel> httpResult) {
                    isInValidToken = false;
                    if (httpResult.getStatus() == 0) {
                        CustomChannel data = httpResult.getData();
                        //后台分配id后,保存本地
                        int maxSequence = CustomChannelDao.getInstance().getMaxSequence(customChannel.getDeviceId());
                        customChannel.setSequence(maxSequence + 1);
                        // With no data, the local object keeps its own id, device and channel, and
                        // it is saved only if it already carried an id.
                        if (data != null) {
                            customChannel.setCustomChannelId(data.getCustomChannelId());
                            customChannel.setDeviceId(data.getDeviceId());
                            customChannel.setChannel(data.getChannel());
                        }
                        // A row is never inserted without a customChannelId; the caller still gets
                        // onSuccess either way.
                        if (!StringUtil.isEmpty(customChannel.getCustomChannelId())) {
                            CustomChannelDao.getInstance().insertData(customChannel);
                        } else {
                            MyLogger.hlog().w("the CustomChannelId is null");
                        }
                    }
                    isInValidToken = false;
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }

                @Override
                public void onFail(int errorEvent, String errorMsg) {
                    // A failure on the retry after a refresh is passed on, so a second errorEvent
                    // 2 never starts another refresh.
                    if (isInValidToken) {
                        if (callBack != null) {
                            callBack.onFail(errorEvent, errorMsg);
                        }
                        return;
                    }
                    if (errorEvent == 2) {
                        isInValidToken = true;
                        // The refresh reruns the whole request with the original channel and
                        // callback.
                        getToken(customChannel, callBack);
                    } else if (callBack != null) {
                        callBack.onFail(errorEvent, errorMsg);
                    }
                }
            });
        } else {
            // With no cached token, fetch one first; the refresh callback then calls this method
            // again.
            getToken(customChannel, callBack);
        }
    }

    /**
     * 获取token
     *
     * @param customChannel 待添加到服务端的自定义频道实体类
     * @param callBack      请求回调
     */
    private void getToken(final CustomChannel customChannel, final HttpCallBack<CustomChannel> callBack) {
        // On success the request is rebuilt from customChannel, so the retry reads the new token
        // from TokenCache.
        getToken(new HttpCallBack<MagicToken>() {
            @Override
            public void onSuccess(HttpResult<MagicToken> result) {
                request(customChannel, callBack);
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
