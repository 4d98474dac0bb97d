/*
 * Moves delivery of a successful SDK info response onto the main dispatcher, then hands it to
 * notifySdkInfoSuccess.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sdkInfoResponseHandler(
    callBack: IHLResultCallback<JsonObject>,
    response: BaseResponseV2<JsonObject>
) {
    // The callback runs on the main thread even when this is called from a background coroutine.
    withContext(Dispatchers.Main) {
        notifySdkInfoSuccess(callBack, response)
    }
}
