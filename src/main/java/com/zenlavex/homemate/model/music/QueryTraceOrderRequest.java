/*
 * Queries the status of an order by POST and signs the request the same way as the order-creation
 * request. The timestamp and random value are fixed at construction, then an HMAC-SHA256 signature
 * is computed with the secret key cached for the session. request() forwards the reply to the
 * callback set through setHttpCallBack and turns any nonzero status into onFail(1, ""), without
 * the server's code or message. Repeating request() on the same instance resends the same
 * timestamp, random value and sign.
 */
package com.zenlavex.homemate.model.music;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.common.http.annotations.RestMethodUrl;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.model.base.HMHttpRequest;
import com.zenlavex.homemate.sharedPreferences.KeyCache;
import com.zenlavex.homemate.util.HmacSha256Util;
import com.zenlavex.homemate.util.StringUtil;

import java.util.UUID;

/**
 * 查询代下单订单状态接口
 */
@HttpMethod("POST")
@RestMethodUrl("https://rest.smarthome.example/")
@RestMethodExtUrlParam("order/queryOrderStatusWithSign")
public class QueryTraceOrderRequest extends HMHttpRequest<HttpResult> {

    /**
     * 代下单订单号
     */
    @OptionalParam("traceNo")
    private String traceNo;


    /**
     * 咪咕音乐接口的用户ID
     */
    @OptionalParam("userId")
    private String userId;

    /**
     * 咪咕音乐接口的用户token
     */
    @OptionalParam("token")
    private String token;

    /**
     * 用户登录id
     */
    @OptionalParam("sessionId")
    private String sessionId;


    /**
     * 时间戳
     */
    @OptionalParam("timestamp")
    private long timestamp;


    /**
     * 随机值
     */
    @OptionalParam("random")
    private String random;

    /**
     * 签名
     */
    @OptionalParam("sign")
    private String sign;

    public QueryTraceOrderRequest(String traceNo, String userId, String token, String sessionId) {
        this.traceNo = traceNo;
        this.userId = userId;
        this.token = token;
        this.sessionId = sessionId;
        // Timestamp and random must be assigned before createSign, because both are part of the
        // signed string.
        this.timestamp = System.currentTimeMillis();
        this.random = getCode();
        this.sign = createSign();
    }

    /**
     * Builds the random, sessionId, timestamp, token, traceNo and userId pairs in alphabetical
     * order of their names, appends &key= with the key itself, and takes the HMAC-SHA256 of that
     * string keyed with the same key. For example, traceNo T1 makes the fifth pair traceNo=T1. If
     * no key is cached, sign is left empty while the other fields are still sent.
     */
    private String createSign() {
        StringBuilder sb = new StringBuilder();
        String key = KeyCache.getSecretKey(ViHomeApplication.getAppContext(), this.sessionId);
        if (StringUtil.isEmpty(key)) {
            return "";
        }
//        消息,random=xxx&sessionId=xxx&timestamp=xxx&token=xxx&traceNo=xxx&userId=xxx&key=xxx
        sb.append("random=").append(this.random)
                .append("&sessionId=").append(this.sessionId)
                .append("&timestamp=").append(this.timestamp)
                .append("&token=").append(this.token)
                .append("&traceNo=").append(this.traceNo)
                .append("&userId=").append(this.userId)
                .append("&key=").append(key);

        return HmacSha256Util.hmacSha256(key, sb.toString());

    }

    /**
     * Returns 32 hex characters: the four hyphens of a random UUID's 36 characters are stripped.
     */
    public String getCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private HttpCallBack<HttpResult> httpCallBack;

    public HttpCallBack getHttpCallBack() {
        return httpCallBack;
    }

    /**
     * Lets the base class handle the response before logging it at verbose level.
     */
    @Override
    protected void onCallbackResponse(HttpResult<HttpResult> httpResult) {
        super.onCallbackResponse(httpResult);
        MyLogger.hlog().v("the token response is:" + httpResult);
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
                // A null result keeps code 1. Every nonzero status is collapsed to 1 with an empty
                // message.
                int errorCode = 1;
                if (result != null) {
                    errorCode = result.getStatus();
                }
                if (httpCallBack != null) {
                    if (errorCode == 0) {
                        httpCallBack.onSuccess(result);
                    } else {
                        httpCallBack.onFail(1, "");
                    }
                }
            }
        });
    }

    /**
     * Returns nothing, so it cannot be chained. The callback is read when the reply arrives, so
     * set it before request().
     */
    public void setHttpCallBack(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }

}
