/*
 * Reports a failed SDK info fetch to the callback as 1001002 with the exception's message.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.callback.IHLResultCallback

fun sdkInfoErrorHandler(callBack: IHLResultCallback<JsonObject>, e: Throwable) {
    callBack.onError("1001002", e.message)
}
