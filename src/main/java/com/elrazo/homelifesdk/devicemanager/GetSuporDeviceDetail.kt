/*
 * Requests details for one Supor device by id, checks the response through HLDeviceManager, then
 * parses and delivers it.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SuporDataModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doGetSuporDeviceDetail(devId: String, callBack: IHLResultCallback<SuporDataModel>) {
    try {
        // The id is sent as a string map under the key deviceId.
        val map = RequestArgs.Builder()
            .add("deviceId", devId)
            .build()
            .stringMaps
        val result = RetrofitUtil.getSuporDeviceDetail(map)
        HLDeviceManager.doCheckResponse(result, callBack) {
            suporDeviceDetailResponseHandler(result, callBack)
        }
    } catch (e: Throwable) {
        // Anything thrown out of the try block, from building arguments to the network call,
        // reaches the callback on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            suporDeviceDetailErrorHandler(callBack, e)
        }
    }
}
