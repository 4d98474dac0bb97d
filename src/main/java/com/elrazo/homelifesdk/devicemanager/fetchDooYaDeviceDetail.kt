/*
 * Fetches one DooYa device by id, parses the response data into a model with Gson and reports the
 * result through the callback on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.elrazo.homelifesdk.bean.DooYaDevDetailModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doGetDooYaDeviceDetail(id: String, callBack: IHLResultCallback<DooYaDevDetailModel>) {
    try {
        // The id goes as the only map entry, under the key deviceId.
        val response = RetrofitUtil.getDooYaDeviceDetail(mutableMapOf("deviceId" to id))
        HLDeviceManager.doCheckResponse(response, callBack) {
            // Null data ends the block with no callback call.
            response.data?.let {
                val sdkTokenModel = Gson().fromJson(it, DooYaDevDetailModel::class.java)
                withContext(Dispatchers.Main) {
                    notifyDooYaDeviceDetail(callBack, sdkTokenModel)
                }
            }
        }
    } catch (e: Throwable) {
        // Any throwable becomes onError with its message.
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
