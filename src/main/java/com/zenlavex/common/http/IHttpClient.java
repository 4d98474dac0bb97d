/*
 * HTTP backend contract. get and post take a Type for T and answer through the callback, or throw
 * NetWorkException.
 */
package com.zenlavex.common.http;

import android.os.Bundle;

import java.lang.reflect.Type;

/**
 * Http客户端
 */
public interface IHttpClient {
    <T> void get(String url, Bundle params, Type type, HttpCallBack<T> httpCallBack) throws NetWorkException;

    <T> void post(String url, Bundle httpBundle, Bundle params, Type type, HttpCallBack<T> httpCallBack) throws NetWorkException;

    void cancel();
}
