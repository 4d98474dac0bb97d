/*
 * Fetches the public channels for a device, filtered by area, sp and brand ids. It stores them in
 * the custom-channel table after that device's custom channels. With no cached token it fetches
 * one and reruns request with the same arguments. Once a request is sent, every failure,
 * errorEvent 2 included, goes straight to the caller with no refresh and retry.
 */
package com.zenlavex.homemate.model.channel;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.IgnoreValue;
import com.zenlavex.common.http.annotations.OptionalParam;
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
 * @Description : 根据遥控器查询公共频道
 */
@HttpMethod("GET")
@RestMethodExtUrlParam("channel")
class QueryPublicChannel extends BaseChannelApi<List<CustomChannel>> {
    @OptionalParam("areaId")
    private int areaId;
    @OptionalParam("spId")
    private int spId;
    @OptionalParam("brandId")
    private int brandId;
    @RequiredParam("deviceId")
    private String deviceId;
    @RequiredParam("m")
    private String method = "queryChannelNumberPublic";
    /**
     * Both carry IgnoreValue(-1L), and request resets them to -1 on every call.
     */
    @OptionalParam("start")
    @IgnoreValue(-1L)
    private int start = -1;
    @OptionalParam("limit")
    @IgnoreValue(-1L)
    private int limit = -1;

    /**
     * All arguments go into the parameter fields before the token check, so the retry after a
     * refresh sends the same values.
     */
    public void request(final String deviceId, final int areaId, final int spId, final int brandId, final HttpCallBack<List<CustomChannel>> callBack) {
        this.deviceId = deviceId;
        this.start = -1;
        this.limit = -1;
        this.areaId = areaId;
        this.spId = spId;
        this.brandId = brandId;

        String sessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
        token = TokenCache.getToken(sessionId);
        if (!StringUtil.isEmpty(token)) {
            request(new HttpCallBack<List<CustomChannel>>() {
                @Override
                public void onSuccess(HttpResult<List<CustomChannel>> httpResult) {
                    if (httpResult.getStatus() == 0) {
                        List<CustomChannel> channels = httpResult.getData();
                        //删除公共频道
                        CustomChannelDao.getInstance().deleteAllPublicChannels(deviceId);
                        // Public channels are numbered after what getCustomChannelList returns.
                        // For example, with 3 custom channels the first public one gets sequence 3
                        // and the next 4.
                        int size = CustomChannelDao.getInstance().getCustomChannelList(deviceId).size();
                        if (!CollectionUtils.isEmpty(channels)) {
                            for (int i = 0; i < channels.size(); i++) {
                                //手动维护一个sequence,排在自定义频道之后
                                channels.get(i).setSequence(i + size);
                                //设置遥控器编号
                                channels.get(i).setDeviceId(deviceId);
                            }
                            CustomChannelDao.getInstance().updateListData(channels);
                        }
                    }
                    // The callback runs for every status; only a zero status changes the database.
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }

                @Override
                public void onFail(int errorEvent, String errorMsg) {
                    if (callBack != null) {
                        callBack.onFail(errorEvent, errorMsg);
                    }
                }
            });
        } else {
            // No cached token: fetch one, then rerun request with the original ids and callback.
            getToken(new HttpCallBack<MagicToken>() {
                @Override
                public void onSuccess(HttpResult<MagicToken> result) {
                    request(deviceId, areaId, spId, brandId, callBack);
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
}
