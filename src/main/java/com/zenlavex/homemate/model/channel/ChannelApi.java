/*
 * Fetches the channel list for a province and city and replaces the whole local channel table with
 * it. Callers set province, city and callBack, then call request(). With no cached token it
 * fetches one and calls request() again. Results are saved in onCallbackResponse, after the
 * base-class handling, and each channel's stored sequence is its position in the server's list.
 */
package com.zenlavex.homemate.model.channel;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RequiredParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Channel;
import com.zenlavex.homemate.dao.ChannelDao;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.TokenCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;

/**
 * @Description :频道api
 */
@HttpMethod("GET")
@RestMethodExtUrlParam("channel")
public class ChannelApi extends BaseChannelApi<List<Channel>> {
    @RequiredParam("m")
    private String method = "queryChannelByProvinceCity";
    @OptionalParam("province")
    private String province;
    @OptionalParam("city")
    private String city;
    @OptionalParam("support")
    private int support = -1;

    private HttpCallBack<List<Channel>> callBack;

    public HttpCallBack<List<Channel>> getCallBack() {
        return callBack;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public void request() {
        String sessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
        token = TokenCache.getToken(sessionId);
        if (!StringUtil.isEmpty(token)) {
            request(callBack);
        } else {
            // After a successful refresh request() runs again. ChannelTokenRequest reports success
            // only when the cache holds a non-empty token, so the second pass takes the sending
            // branch.
            getToken(new HttpCallBack() {
                @Override
                public void onSuccess(HttpResult result) {
                    request();
                }

                @Override
                public void onFail(int errorEvent, String errorMsg) {
                    // A failed refresh ends here; the request itself is never sent.
                    if (callBack != null) {
                        callBack.onFail(errorEvent, errorMsg);
                    }
                }
            });
        }
    }

    @Override
    protected void onCallbackResponse(HttpResult<List<Channel>> httpResult) {
        super.onCallbackResponse(httpResult);
        //频道请求成功后,将频道数据保存到数据库
        if (httpResult != null && httpResult.getStatus() == 0) {
            List<Channel> channels = httpResult.getData();
            if (!CollectionUtils.isEmpty(channels)) {
                ChannelDao.getInstance().deleteAll();
                for (int i = 0; i < channels.size(); i++) {
                    channels.get(i).setSequence(i);
                }
                ChannelDao.getInstance().updateListData(channels);
            }
        }
    }

    public void setCallBack(HttpCallBack<List<Channel>> callBack) {
        this.callBack = callBack;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
