/*
 * Fetches a device's detail by id through RetrofitUtil. On the main dispatcher, it merges the
 * response with the session's cached device and passes the result to the callback. Any thrown
 * error becomes onError with code 1001002.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doGetDeviceDetailById(
    id: String,
    callBack: IHLResultCallback<HLDeviceDetail>
) {
    try {
        val body = RetrofitUtil.getDeviceDetailById(id)
        HLDeviceManager.doCheckResponse(body, callBack) {
            withContext(Dispatchers.Main) {
                // A null data payload skips the merge and reports success with null.
                body.data?.let { data ->
                    val device = HLDeviceManager.mDeviceSession?.checkDeviceById(id)
                    val detail = DeviceInfoManager.copyInfo(device, data)
                    detail.initValue()
                    callBack.onSuccess(detail)
                } ?: callBack.onSuccess(body.data)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
