/*
 * Lets subclasses describe an HTTP request with annotations. request builds the URL, collects the
 * annotated fields of the subclass chain into a Bundle by reflection, chooses POST or GET from
 * @HttpMethod, and calls HMDefaultHttpClient with the subclass's type argument so the returned
 * data is parsed as T. A successful response goes first to onCallbackResponse and then to the
 * caller's callback; failures, including exceptions while sending, go only to the callback. get
 * and getSync perform a blocking GET without parameters.
 */
package com.zenlavex.homemate.model.base;

import android.os.Bundle;

import com.sg.ixrebex.AppSettings;

import com.zenlavex.common.client.HMDefaultHttpClient;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.IHttpClient;
import com.zenlavex.common.http.annotations.ContentType;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.IgnoreValue;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RequiredParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.common.http.annotations.RestMethodUrl;
import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URI;

/**
 * 注解描述的Http请求：类上的@HttpMethod、@RestMethodUrl、@RestMethodExtUrlParam、@ContentType给出方法和地址，
 * 字段上的@RequiredParam、@OptionalParam给出参数（可选参数为空或等于@IgnoreValue时不带），返回的data按T解析
 */
public class HMHttpRequest<T> {
    /**
     * Created anew by each request call; it is null until the first call, so cancelRequest does
     * nothing before then and afterwards cancels only the latest request.
     */
    private IHttpClient httpClient;

    /**
     * 请求地址，默认为@RestMethodUrl加@RestMethodExtUrlParam；@RestMethodUrl按主机名从设置（url.主机名）中读取
     */
    protected String getUrl() {
        RestMethodUrl restMethodUrl = getClass().getAnnotation(RestMethodUrl.class);
        RestMethodExtUrlParam ext = getClass().getAnnotation(RestMethodExtUrlParam.class);
        // Only the host part of the annotation value is used, as key "url." plus host into
        // AppSettings; the path of the annotated URL is not used. With no @RestMethodUrl the base
        // is "".
        String url = restMethodUrl == null ? "" : AppSettings.get("url." + URI.create(restMethodUrl.value()).getHost());
        if (ext != null) {
            url = url + ext.value();
        }
        return url;
    }

    /**
     * Hook for subclasses; runs before the caller's onSuccess.
     */
    protected void onCallbackResponse(HttpResult<T> httpResult) {
    }

    public void request(final HttpCallBack<T> httpCallBack) {
        String url = getUrl();
        RestMethodExtUrlParam ext = getClass().getAnnotation(RestMethodExtUrlParam.class);
        // getUrl already appends the extension; this check adds it only when an overriding getUrl
        // left it off, so it is never doubled.
        if (ext != null && !url.endsWith(ext.value())) {
            url = url + ext.value();
        }
        Bundle params = new Bundle();
        try {
            // Walks from the concrete class up to, but not including, this class, so fields of
            // intermediate subclasses are sent too; if two levels use the same parameter name, the
            // superclass field, read later, overwrites it.
            for (Class<?> c = getClass(); c != HMHttpRequest.class && c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    RequiredParam required = field.getAnnotation(RequiredParam.class);
                    OptionalParam optional = field.getAnnotation(OptionalParam.class);
                    if (required == null && optional == null) {
                        continue;
                    }
                    // Lets private fields be read.
                    field.setAccessible(true);
                    Object value = field.get(this);
                    IgnoreValue ignore = field.getAnnotation(IgnoreValue.class);
                    // Example: an optional int field equal to its @IgnoreValue value is left out;
                    // the ignore check applies only to Number values, while a required field is
                    // always sent, with null sent as "".
                    if (optional != null && (value == null
                            || ignore != null && value instanceof Number && ((Number) value).longValue() == ignore.value())) {
                        continue;
                    }
                    // When a field has both annotations, the required name is used.
                    params.putString(required != null ? required.value() : optional.value(), value == null ? "" : String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            // An access error stops collecting the remaining fields, but the request is still sent
            // with what was gathered.
            MyLogger.kLog().e(e);
        }
        HttpCallBack<T> callBack = new HttpCallBack<T>() {
            @Override
            public void onSuccess(HttpResult<T> result) {
                onCallbackResponse(result);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(result);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (httpCallBack != null) {
                    httpCallBack.onFail(errorCode, errorMsg);
                }
            }
        };
        httpClient = new HMDefaultHttpClient();
        HttpMethod method = getClass().getAnnotation(HttpMethod.class);
        try {
            if (method != null && "POST".equalsIgnoreCase(method.value())) {
                ContentType contentType = getClass().getAnnotation(ContentType.class);
                if (contentType != null) {
                    // The content type is put into the same bundle that holds the parameters.
                    params.putString("Content-Type", contentType.value());
                }
                httpClient.post(url, params, params, getDataType(), callBack);
            } else {
                httpClient.get(url, params, getDataType(), callBack);
            }
        } catch (Exception e) {
            MyLogger.kLog().e(e);
            // Errors while starting the request are reported as code 1 with the exception message.
            callBack.onFail(1, e.getMessage());
        }
    }

    /**
     * 同步GET，返回状态和原始返回串
     */
    public HttpResult get(String url) {
        return new HMDefaultHttpClient().get(url, new Bundle());
    }

    /**
     * 同步GET，结果交给回调：status为0时onSuccess，否则onFail
     */
    public void getSync(String url, HttpCallBack httpCallBack) {
        HttpResult result = get(url);
        // Only status 0 counts as success; any other status is passed on with the result's
        // message.
        if (result.getStatus() == 0) {
            httpCallBack.onSuccess(result);
        } else {
            httpCallBack.onFail(result.getStatus(), result.getMessage());
        }
    }

    public void cancelRequest() {
        if (httpClient != null) {
            httpClient.cancel();
        }
    }

    /**
     * 子类声明的T
     */
    private Type getDataType() {
        for (Class<?> c = getClass(); c != null && c != HMHttpRequest.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            // Skips levels whose first type argument is still a type variable, such as a generic
            // intermediate class, and returns the first concrete argument found while going up; it
            // falls back to Object.class.
            if (type instanceof ParameterizedType && !(((ParameterizedType) type).getActualTypeArguments()[0] instanceof TypeVariable)) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
