/*
 * Delivers a meter response on the main dispatcher so the callback runs on the main thread.
 * withContext suspends the caller until the notification has returned.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.JsonArray
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleElectricityWaterMeterResponse(
    it: BaseResponse<JsonArray>,
    callback: IHLResultCallback<List<String>>
) {
    withContext(Dispatchers.Main) {
        notifyElectricityWaterMeterData(it, callback)
    }
}
