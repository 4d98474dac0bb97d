/*
 * Builds and sends the signed requests for this package. The annotated fields are the request's
 * parameters. Before passing the call on to BaseHttpRequest, request() fills in source, appId, a
 * fresh sn and its sign. Subclasses declare their own parameter fields and call
 * request(HttpCallBack) to send.
 */
package com.seldeno.api;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.util.HmacSigner;
import com.zenlavex.common.http.BaseHttpRequest;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.common.http.annotations.RestMethodUrl;
import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

@RestMethodExtUrlParam("service")
@RestMethodUrl("https://ir.vendor.example/")
@SuppressWarnings("WeakerAccess")
abstract class SeldeNoBaseRequest<T> extends BaseHttpRequest<T> {

    @OptionalParam("source")
    private String source;
    @OptionalParam("appId")
    private String appId = "android";

    public String getAppId() {
        return appId;
    }

    @OptionalParam("sign")
    private String sign;
    @OptionalParam("sn")
    private String sn;

    public String getSign() {
        return sign;
    }

    public String getSn() {
        return sn;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void request(HttpCallBack<T> httpCallBack) {
        setSource(KookongSDK.getSource());
        setAppId(KookongSDK.getAPPID());
        // sn is a random UUID with its dashes removed, which gives 32 hex characters, so every
        // send gets a new sn and therefore a new sign.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        setSn(uuid);
        try {
            // sign is the lowercase hex HMAC-SHA1 of sn, keyed by the app key. If signing throws,
            // sign keeps its earlier value (null on the first call) and the request is still sent.
            setSign(HmacSigner.hmacSha1Hex(sn, KookongSDK.getAppKey()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            MyLogger.hlog().e(e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            MyLogger.hlog().e(e);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            MyLogger.hlog().e(e);
        }
        super.request(httpCallBack);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
