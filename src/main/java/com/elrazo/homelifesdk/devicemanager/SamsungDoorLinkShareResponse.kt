/*
 * Converts the JSON data of a Samsung door-lock share response into a SamsungDoorLockShareResult
 * with Gson and delivers it to the callback on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.SamsungDoorLockShareResult
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLDeviceManager.handleSamsungDoorLinkShareResponse(
    response: BaseResponse<JsonObject>,
    callBack: IHLResultCallback<SamsungDoorLockShareResult>
) {
    // When data is null nothing is parsed and the callback is not invoked.
    response.data?.let { data ->
        Gson().fromJson(
            data,
            SamsungDoorLockShareResult::class.java
        ).let { device ->
            withContext(Dispatchers.Main) {
                callBack.onSuccess(device)
            }
        }
    }
}
