/*
 * Requests one page of a device's open-door records through RetrofitUtil and passes
 * HLDeviceManager.doCheckResponse a block that hands the response and callback to
 * recordOpenSamsungDoorRecordResponse. Any throwable from the request or that handling ends in
 * onError with code 1001002 on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SamsungDoorOTPBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doRecordOpenSamsungDoorRecord(
    devId: String?,
    pageNum: String?,
    pageSize: String?,
    callBack: IHLResultCallback<List<SamsungDoorOTPBean>>
) {
    try {
        // A null devId is sent as an empty string.
        val response = RetrofitUtil.recordAllOpenSamsungDoorRecord(
            devId.orEmpty(),
            RequestArgs.Builder()
                .addIgnoreNullValue("pageNum", pageNum)
                .addIgnoreNullValue("pageSize", pageSize)
                .build().stringMaps
        )
        HLDeviceManager.doCheckResponse(response, callBack) {
            parseSamsungDoorRecords(response, callBack)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
