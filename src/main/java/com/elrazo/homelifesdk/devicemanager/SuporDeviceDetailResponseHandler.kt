/*
 * Turns a checked device detail response into a SuporDataModel and notifies the callback on the
 * main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.SuporDataModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun suporDeviceDetailResponseHandler(
    response: BaseResponse<JsonObject>,
    callBack: IHLResultCallback<SuporDataModel>
) {
    // When data is null, nothing is delivered and the callback gets neither onSuccess nor onError.
    response.data?.let {
        // Parsing runs on the current dispatcher; only the notification switches to Main.
        val device = Gson().fromJson(it, SuporDataModel::class.java)
        withContext(Dispatchers.Main) {
            suporDeviceSuccessNotifier(callBack, device)
        }
    }
}
