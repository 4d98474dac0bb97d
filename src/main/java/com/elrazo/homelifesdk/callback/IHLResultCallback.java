/*
 * Generic callback that reports a typed result or a string error code and message.
 */
package com.elrazo.homelifesdk.callback;

// Java, so that Kotlin implementations may take the result and the error as nullable or not.
public interface IHLResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
