/*
 * Builds a POST request with a JSON body that adds favorites for the logged-in session, and
 * reports the outcome through a caller-supplied callback. The caller sets the callback with
 * setHttpCallBack, which returns this for chaining, and then calls request(). request wraps that
 * callback so a reply with a nonzero status is turned into onFail instead of onSuccess.
 */
package com.zenlavex.homemate.model.music;

import com.google.gson.Gson;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.ContentType;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.common.http.annotations.RestMethodUrl;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.model.base.HMHttpRequest;
import com.zenlavex.homemate.model.music.bo.Favorite;
import com.zenlavex.homemate.model.music.bo.MusicFavorite;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增我喜欢
 *
 */
@HttpMethod("POST")
@ContentType("application/json")
@RestMethodUrl("https://rest.smarthome.example/")
@RestMethodExtUrlParam("music/favoriteMusics")
public class AddBatchFavoritesRequest extends HMHttpRequest<MusicFavorite> {

    /**
     * 用户登录id
     */
    @OptionalParam("sessionId")
    private String sessionId;

    /**
     * 我喜欢列表（JSON数组）
     */
    @OptionalParam("favoriteMusics")
    private String favoriteMusics;


    /**
     * Wraps the single favorite in a one-element list before serializing, so favoriteMusics is
     * always a JSON array such as "[{...}]", the same shape the second constructor expects as a
     * ready-made string. The session id is taken from SessionIdCache at construction time.
     */
    public AddBatchFavoritesRequest(Favorite favorite) {
        String sessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
        List<Favorite> list = new ArrayList<>();
        list.add(favorite);
        Gson gson = new Gson();
        favoriteMusics = gson.toJson(list);
        this.sessionId = sessionId;
    }
    /**
     * Takes both values as given. favoriteMusics must already be a JSON array string, because it
     * is sent without further conversion.
     */
    public AddBatchFavoritesRequest(String sessionId,String favoriteMusics) {
        this.sessionId = sessionId;
        this.favoriteMusics = favoriteMusics;
    }

    /**
     * Read when the reply arrives, not when request is called. If it is still null then, the
     * outcome is not reported to anyone.
     */
    private HttpCallBack<MusicFavorite> httpCallBack;

    public HttpCallBack getHttpCallBack() {
        return httpCallBack;
    }

    public void request(){
        super.request(new HttpCallBack<MusicFavorite>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (httpCallBack != null) {
                    httpCallBack.onFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(HttpResult<MusicFavorite> result) {
                // A null result keeps the default code 1 and the empty message, so it is reported
                // as onFail(1, "").
                int errorCode = 1;
                String msg = "";
                if (result != null) {
                    errorCode = result.getStatus();
                    msg = result.getMessage();
                }
                if (httpCallBack != null) {
                    if (errorCode == 0) {
                        httpCallBack.onSuccess(result);
                    } else {
                        httpCallBack.onFail(errorCode, msg);
                    }
                }
            }
        });
    }
    public AddBatchFavoritesRequest setHttpCallBack(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
        return this;
    }

}
