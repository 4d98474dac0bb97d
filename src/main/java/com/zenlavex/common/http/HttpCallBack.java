/*
 * Receives the outcome of one request: a parsed result, or an error code with a message.
 */
package com.zenlavex.common.http;

/**
 * Http请求回调，status为0时onSuccess
 */
public interface HttpCallBack<T> {
    void onSuccess(HttpResult<T> result);

    void onFail(int errorCode, String errorMsg);
}
