/*
 * Sends a GET request carrying a device address, the uid, and the music-service user id and token.
 * On success it caches the returned MusicServiceActivite for that uid through MiGuMusicCache, then
 * hands the result to the callback. Unlike the sibling requests, it does not inspect the reply's
 * status: every onSuccess from the base class is passed through as success.
 */
package com.zenlavex.homemate.model.music;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.common.http.annotations.RestMethodUrl;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.model.base.HMHttpRequest;
import com.zenlavex.homemate.model.music.bo.MusicServiceActivite;
import com.zenlavex.homemate.sharedPreferences.MiGuMusicCache;

@HttpMethod("GET")
@RestMethodUrl("https://rest.smarthome.example/")
@RestMethodExtUrlParam("music/act")
public class MusicServiceActiviteRequest extends HMHttpRequest<MusicServiceActivite> {

    /**
     * 设备扩展蓝牙地址
     */
    @OptionalParam("blueExtAddr")
    private String blueExtAddr;
    /**
     * 用戶uid
     */
    @OptionalParam("uid")
    private String uid;
    /**
     * 咪咕音乐接口的用户ID
     */
    @OptionalParam("userId")
    private String userId;
    /**
     * 咪咕音乐token
     */
    @OptionalParam("token")
    private String token;



    public MusicServiceActiviteRequest(String blueExtAddr, String uid, String userId, String token) {
        this.blueExtAddr = blueExtAddr;
        this.uid = uid;
        this.userId = userId;
        this.token = token;
    }

    private HttpCallBack<MusicServiceActivite> httpCallBack;

    public HttpCallBack getHttpCallBack() {
        return httpCallBack;
    }

    /**
     * Calls the base handling first, then logs the response at verbose level.
     */
    @Override
    protected void onCallbackResponse(HttpResult<MusicServiceActivite> httpResult) {
        super.onCallbackResponse(httpResult);
        MyLogger.hlog().v("the token response is:" + httpResult);
    }

    public void request(){
        super.request(new HttpCallBack<MusicServiceActivite>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (httpCallBack != null) {
                    httpCallBack.onFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(HttpResult<MusicServiceActivite> result) {
                // Caching happens only when a callback is set, so with no callback the reply is
                // neither cached nor reported. The cache is keyed by the uid given to the
                // constructor, not by anything in the reply.
                if(httpCallBack != null) {
                    MusicServiceActivite data = result.getData();
                    MiGuMusicCache.cacheMigucOauthCode(uid, data);
                    httpCallBack.onSuccess(result);
                }
            }
        });
    }
    /**
     * Returns nothing, so it cannot be chained. The field is read only when the reply comes in, so
     * set it before calling request().
     */
    public void setHttpCallBack(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }
}
