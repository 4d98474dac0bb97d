/*
 * Hands the stored SD card status string to the callback's onSuccess on the caller's thread.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback

class DeviceSdCardStatusCallback(private val callBack: IHLResultCallback<String>, private val status: String) {

    fun invoke() {
        callBack.onSuccess(status)
    }
}
