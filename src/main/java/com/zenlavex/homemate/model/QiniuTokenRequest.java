/*
 * Describes a GET request tagged getQiniuToken against the server base URL; it sends sessionId and
 * type as required parameters and expects a MagicToken.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.RequiredParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.homemate.bo.MagicToken;
import com.zenlavex.homemate.core.ServerUrls;
import com.zenlavex.homemate.model.base.HMHttpRequest;

/**
 * 七牛上传token：按服务器sessionId向当前服务器请求，返回的data为MagicToken（access_token、expires_in秒）
 */
@HttpMethod("GET")
@RestMethodExtUrlParam("getQiniuToken")
public class QiniuTokenRequest extends HMHttpRequest<MagicToken> {
    @RequiredParam("sessionId")
    private String sessionId;
    @RequiredParam("type")
    private int type;

    public QiniuTokenRequest() {
    }

    public QiniuTokenRequest(String sessionId, int type) {
        this.sessionId = sessionId;
        this.type = type;
    }

    /**
     * The base URL is read on each call rather than stored.
     */
    @Override
    protected String getUrl() {
        return ServerUrls.getBaseUrl();
    }
}
