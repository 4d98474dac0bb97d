/*
 * Asks RetrofitUtil to start a gateway scan for the given ids. It then passes
 * HLDeviceManager.doCheckResponse a block that reports success with a null result on the main
 * thread. Any throwable becomes error 1001002, also on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doStartGateWayScanV2(
    id: String,
    deviceTypeId: String,
    callBack: IHLResultCallback<Any>
) {
    try {
        val response = RetrofitUtil.startGateWayScanV2(id, deviceTypeId)
        HLDeviceManager.doCheckResponse(response, callBack) {
            withContext(Dispatchers.Main) {
                callBack.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
