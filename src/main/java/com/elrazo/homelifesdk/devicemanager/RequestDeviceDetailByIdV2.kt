/*
 * Fetches device detail by house, room and resource id, taken from the session's cached device
 * when one is found. On the main dispatcher, it merges the response with that device before
 * calling onSuccess. Any thrown error is reported as onError code 1001002.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doGetDeviceDetailByIdV2(
    id: String,
    callBack: IHLResultCallback<HLDeviceDetail>
) {
    try {
        val device = HLDeviceManager.mDeviceSession?.checkDeviceById(id)
        // With no cached device, the caller's id is sent as the resource id, and house and room go
        // as empty strings.
        val resId = device?.deviceId ?: id
        val roomId = device?.roomId ?: ""
        val houseId = device?.houseId ?: ""
        val body = RetrofitUtil.getDeviceDetailByIdV2(houseId, roomId, resId)
        HLDeviceManager.doCheckResponseV2(body, callBack) {
            withContext(Dispatchers.Main) {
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
