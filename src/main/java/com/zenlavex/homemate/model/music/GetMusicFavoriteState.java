/*
 * Asks, by POST with a JSON body, whether given song ids are in a favorites list for the logged-in
 * session, and forwards the reply to a callback set by the caller. The two convenience
 * constructors turn one id, or a list of Music objects, into a JSON array of ids and fix the query
 * type to 3. The third constructor takes every value as given. request() wraps the callback so
 * that any nonzero status becomes onFail with code 1 and the server's message.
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
import com.zenlavex.homemate.model.device.music.Music;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲是否在我喜欢列表中
 *
 */
@HttpMethod("POST")
@ContentType("application/json")
@RestMethodUrl("https://rest.smarthome.example/")
@RestMethodExtUrlParam("music/getMusicFavoriteState")
public class GetMusicFavoriteState extends HMHttpRequest<HttpResult> {

    /**
     * 用户登录id
     */
    @OptionalParam("sessionId")
    private String sessionId;

    /**
     * 第三方来源
     */
    @OptionalParam("source")
    private int source;

    /**
     * 我喜欢的id
     */
    @OptionalParam("favoriteId")
    private String favoriteId;

    /**
     * 查询类型，3-查询指定歌曲是否在列表内
     */
    @OptionalParam("type")
    private int type;

    /**
     * 查询的歌曲id数组（JSON）
     */
    @OptionalParam("musicIdArr")
    private String musicIdArr;


    /**
     * 单个歌曲是否存在我喜欢列表
     */
    public GetMusicFavoriteState(String favoriteId, int source, String music) {
        // The single id goes into a one-element list, so musicIdArr is always a JSON array. For
        // music "123" it becomes ["123"].
        String sessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
        String gSong;

        List<String> list = new ArrayList<>();
        list.add(music);

        Gson gson = new Gson();
        gSong = gson.toJson(list);

        this.sessionId = sessionId;
        this.source = source;
        this.favoriteId = favoriteId;
        this.type = 3;
        this.musicIdArr = gSong;
    }

    /**
     * 多个歌曲是否存在我喜欢列表
     */
    public GetMusicFavoriteState(String favoriteId, int source, List<Music> musicList) {
        // A null or empty musicList yields the empty array "[]", and the query is still built. For
        // two songs with ids "a" and "b" the value is ["a","b"], kept in list order.
        String sessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getContext());
        String gSong;
        List<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(musicList)) {
            for (Music music : musicList) {
                list.add(music.getMusicId());
            }
        }
        Gson gson = new Gson();
        gSong = gson.toJson(list);
        this.sessionId = sessionId;
        this.source = source;
        this.favoriteId = favoriteId;
        this.type = 3;
        this.musicIdArr = gSong;

    }

    /**
     * Read when the reply arrives. A null callback means the outcome is dropped.
     */
    private HttpCallBack<HttpResult> httpCallBack;

    public HttpCallBack getHttpCallBack() {
        return httpCallBack;
    }

    /**
     * The caller must supply musicIdArr as a JSON array string and choose the type. Nothing is
     * looked up from the session cache here.
     */
    public GetMusicFavoriteState(String sessionId, int source, String favoriteId, int type, String musicIdArr) {
        this.sessionId = sessionId;
        this.source = source;
        this.favoriteId = favoriteId;
        this.type = type;
        this.musicIdArr = musicIdArr;
    }

    public void request(){
        super.request(new HttpCallBack<HttpResult>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (httpCallBack != null) {
                    httpCallBack.onFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(HttpResult<HttpResult> result) {
                // A null result keeps code 1 and the empty message, so it is reported as a
                // failure.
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
                        // Code 1 is reported whatever nonzero status the server returned, so
                        // callers can tell kinds of failure apart only by the message.
                        httpCallBack.onFail(1, msg);
                    }
                }
            }
        });
    }
    /**
     * Returns this, so construction, callback and request can be chained in one expression.
     */
    public GetMusicFavoriteState setHttpCallBack(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
        return this;
    }

}
