/*
 * Queries by GET the music status list for the given uids, refreshes two caches from the reply,
 * and reports to a callback. There are two entry points. request(HttpCallBack) hands the caller's
 * callback straight to the base class and skips caching and status checks. The no-argument
 * request() stores the data in MiGuMusicCache and MusicServiceStatusCache, decides success from
 * the error code of a MusicServiceStatus built from the list, and returns this, using the callback
 * set by setHttpCallBack.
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
import com.zenlavex.homemate.model.music.bo.MusicServiceStatus;
import com.zenlavex.homemate.model.music.bo.MusicStatus;
import com.zenlavex.homemate.sharedPreferences.MiGuMusicCache;

import java.util.List;

/**
 * 用户的音乐状态列表
 */
@HttpMethod("GET")
@RestMethodUrl("https://rest.smarthome.example/")
@RestMethodExtUrlParam("music/statusList")
public class MusicServiceStatusQueryRequest extends HMHttpRequest<List<MusicStatus>> {

    /**
     * Sets only uids; userId and token stay null.
     */
    public MusicServiceStatusQueryRequest(String uids) {
        this.uids = uids;
    }

    public MusicServiceStatusQueryRequest(String uids, String userId, String token) {
        this.uids = uids;
        this.userId = userId;
        this.token = token;
    }

    /**
     * 用戶uid
     */
    @OptionalParam("uids")
    private String uids;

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

    private HttpCallBack<List<MusicStatus>> httpCallBack;

    public HttpCallBack getHttpCallBack() {
        return httpCallBack;
    }

    @Override
    protected void onCallbackResponse(HttpResult<List<MusicStatus>> httpResult) {
        super.onCallbackResponse(httpResult);
        MyLogger.hlog().v("the token response is:" + httpResult);
    }

    @Override
    public void request(HttpCallBack<List<MusicStatus>> httpCallBack) {
        super.request(httpCallBack);
    }

    public MusicServiceStatusQueryRequest setHttpCallBack(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
        return this;
    }

    public MusicServiceStatusQueryRequest request(){
        super.request(new HttpCallBack<List<MusicStatus>>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (httpCallBack != null) {
                    httpCallBack.onFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<MusicStatus>> result) {
                // Both caches are updated before the callback runs, so a listener that reads them
                // in onSuccess sees the new data. They are updated even when the error code marks
                // a failure. A null result keeps code 1 and the empty message and leaves the
                // caches untouched.
                int code = 1;
                String msg = "";
                if(result != null) {
                    MusicServiceStatus musicServiceStatus = new MusicServiceStatus();
                    musicServiceStatus.setData(result.getData());
                    MiGuMusicCache.cacheMusicOauthCode(result.getData());
                    code = musicServiceStatus.getErrorCode();
                    msg = musicServiceStatus.getErrorMessage();
                    MusicServiceStatusCache.recordMusicServiceStatuses(musicServiceStatus);
                }
                if (httpCallBack != null) {
                    if (code == 0) {
                        httpCallBack.onSuccess(result);
                    } else {
                        // Any nonzero code is reported as 1, together with the message taken from
                        // MusicServiceStatus.
                        httpCallBack.onFail(1, msg);
                    }
                }
            }
        });
        return this;
    }
}
