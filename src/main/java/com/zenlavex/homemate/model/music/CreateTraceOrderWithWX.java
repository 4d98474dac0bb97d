/*
 * Creates a signed order request by POST. The constructor stamps the current time and a random
 * value, then computes an HMAC-SHA256 signature over the order fields with the secret key cached
 * for the session, and all of these go out as parameters. request() forwards the outcome to the
 * callback set through setHttpCallBack and maps a nonzero status to onFail with an empty message.
 * The timestamp, random value and signature are fixed at construction, so calling request() again
 * on the same instance resends the same three values.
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
 * 创建代下单微信订单
 */
@HttpMethod("POST")
@RestMethodUrl("https://rest.smarthome.example/")
@RestMethodExtUrlParam("order/createTraceOrderWithWXWithSign")
public class CreateTraceOrderWithWX extends HMHttpRequest<HttpResult> {

    /**
     * 商品id
     */
    @OptionalParam("itemId")
    private String itemId;

    /**
     * 用户id
     */
    @OptionalParam("uid")
    private String uid;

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
     * 代下单类型
     */
    @OptionalParam("traceType")
    private int traceType;

    /**
     * 优惠id
     */
    @OptionalParam("discountId")
    private String discountId;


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

    public CreateTraceOrderWithWX(String itemId, String uid, String userId, String token, int traceType, String discountId, String sessionId) {
        this.itemId = itemId;
        this.uid = uid;
        this.userId = userId;
        this.token = token;
        this.traceType = traceType;
        this.discountId = discountId;
        this.sessionId = sessionId;
        // Timestamp and random must be assigned before createSign runs, because the signature
        // reads both. Reordering these lines would sign 0 and the text null instead.
        this.timestamp = System.currentTimeMillis();
        this.random = getCode();
        this.sign = createSign();
    }

    /**
     * Concatenates the fields as name=value pairs joined by &, in alphabetical order of their
     * names. It appends the key itself as a last key= pair and signs the whole string with
     * HMAC-SHA256 under that same key. Null fields are appended as the text null. When no key is
     * cached for the session, sign is left empty and the request is still built. Changing the
     * order or the set of fields changes the signature.
     */
    private String createSign() {
        StringBuilder sb = new StringBuilder();
        String key = KeyCache.getSecretKey(ViHomeApplication.getAppContext(), this.sessionId);
        if (StringUtil.isEmpty(key)) {
            return "";
        }
//        消息,itemId=xxx&random=xxx&sessionId=xxx&timestamp=xxx&token=xxx&traceType=xxx&uid=xxx&userId=xxx&key=xxx
        sb.append("itemId=").append(this.itemId)
                .append("&random=").append(this.random)
                .append("&sessionId=").append(this.sessionId)
                .append("&timestamp=").append(this.timestamp)
                .append("&token=").append(this.token)
                .append("&traceType=").append(this.traceType)
                .append("&uid=").append(this.uid)
                .append("&userId=").append(this.userId)
                .append("&key=").append(key);

        return HmacSha256Util.hmacSha256(key, sb.toString());

    }

    /**
     * Produces a 32-character hex string: a random UUID has 36 characters, including four hyphens,
     * which are removed.
     */
    public String getCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Read only when the reply arrives. If it is still null then, the outcome is dropped.
     */
    private HttpCallBack<HttpResult> httpCallBack;

    public HttpCallBack getHttpCallBack() {
        return httpCallBack;
    }

    /**
     * Lets the base class process the response first, then logs it at verbose level.
     */
    @Override
    protected void onCallbackResponse(HttpResult<HttpResult> httpResult) {
        super.onCallbackResponse(httpResult);
        MyLogger.hlog().v("the token response is:" + httpResult);
    }

    public void request() {
        super.request(new HttpCallBack<HttpResult>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (httpCallBack != null) {
                    httpCallBack.onFail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(HttpResult<HttpResult> result) {
                // A null result keeps code 1 and is reported as a failure. On a nonzero status
                // only the code is passed on, never the server's message.
                int errorCode = 1;
                if (result != null) {
                    errorCode = result.getStatus();
                }
                if (httpCallBack != null) {
                    if (errorCode == 0) {
                        httpCallBack.onSuccess(result);
                    } else {
                        httpCallBack.onFail(errorCode, "");
                    }
                }
            }
        });
    }

    /**
     * Returns nothing, so it cannot be chained. Calling it before request() guarantees the
     * callback is in place when the reply comes in.
     */
    public void setHttpCallBack(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }
}
