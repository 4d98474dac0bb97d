// Stand-in for the Tuya SDK's plain callback (IResultCallback).
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
