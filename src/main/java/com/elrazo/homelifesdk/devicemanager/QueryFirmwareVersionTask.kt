/*
 * Queries a device's firmware information by id and reports it through the callback, switching to
 * the main thread before every callback call.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLFirmwareModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功能描述 : 查询设备固件信息
 */
internal suspend fun doQueryFirmwareVersion(
    id: String,
    callBack: IHLResultCallback<HLFirmwareModel>
) {
    try {
        val response = RetrofitUtil.queryFirmwareVersion(id)
        // onSuccess is called only from this block, so whether success is reported depends on
        // doCheckResponse.
        HLDeviceManager.doCheckResponse(response, callBack) {
            withContext(Dispatchers.Main) {
                callBack.onSuccess(response.data)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
