// Stand-in for the Tuya SDK's data callback (ITuyaDataCallback).
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
