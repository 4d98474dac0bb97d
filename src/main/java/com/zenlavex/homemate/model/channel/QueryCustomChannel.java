/*
 * Fetches a device's custom channels from the channel service. On a zero status it replaces that
 * device's local custom channels with the returned list. With no cached token it fetches one and
 * re-enters request. An errorEvent of 2 causes one refresh and retry, guarded by isInValidToken.
 * When the retry also fails the flag is cleared, so a later call on the same instance can refresh
 * again.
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
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;

/**
 * @Description : 查询遥控器的自定义频道
 */
@HttpMethod("GET")
@RestMethodExtUrlParam("channel")
class QueryCustomChannel extends BaseChannelApi<List<CustomChannel>> {
    @RequiredParam("m")
    private String method = "queryCustomChannel";
    @RequiredParam("deviceId")
    private String deviceId;

    public void request(final String deviceId, final HttpCallBack<List<CustomChannel>> callBack) {
        // Stored first, so the retry after a refresh and the local delete use the same device id.
        this.deviceId = deviceId;
        String sessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
        token = TokenCache.getToken(sessionId);
        if (!StringUtil.isEmpty(token)) {
            request(new HttpCallBack<List<CustomChannel>>() {
                @Override
                public void onSuccess(HttpResult<List<CustomChannel>> httpResult) {
                    if (httpResult.getStatus() == 0) {
                        List<CustomChannel> channels = httpResult.getData();
                        // The device's rows are deleted before the empty check, so a zero-status
                        // empty list clears them. Sequence is then the list index; for example,
                        // three channels get 0, 1 and 2.
                        CustomChannelDao.getInstance().deleteAllCustomChannels(deviceId);
                        if (!CollectionUtils.isEmpty(channels)) {
                            for (int i = 0; i < channels.size(); i++) {
                                channels.get(i).setSequence(i);
                            }
                            CustomChannelDao.getInstance().updateListData(channels);
                        }
                    }
                    isInValidToken = false;
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }

                @Override
                public void onFail(int errorEvent, String errorMsg) {
                    if (isInValidToken) {
                        // Cleared here so the next failure on this instance may refresh again; the
                        // error is passed on.
                        isInValidToken = false;
                        if (callBack != null) {
                            callBack.onFail(errorEvent, errorMsg);
                        }
                        return;
                    }
                    if (errorEvent == 2) {
                        // Set before the refresh so that a failed retry reports instead of
                        // looping.
                        isInValidToken = true;
                        getToken(deviceId, callBack);
                    } else if (callBack != null) {
                        callBack.onFail(errorEvent, errorMsg);
                    }
                }
            });
        } else {
            getToken(deviceId, callBack);
        }
    }

    /**
     * 重新获取token
     *
     * @param deviceId 设备id
     * @param callBack 回调
     */
    private void getToken(final String deviceId, final HttpCallBack<List<CustomChannel>> callBack) {
        // A successful refresh reruns the query with the same device id and callback; a failed
        // refresh goes to callBack.
        getToken(new HttpCallBack<MagicToken>() {
            @Override
            public void onSuccess(HttpResult<MagicToken> result) {
                request(deviceId, callBack);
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
