/*
 * Sends a share request for a device to the server and hands the outcome to the callback. The
 * response goes through HLDeviceManager.doCheckResponse, which also receives a block that passes
 * it to addSamsungDoorLinkShareResponse.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SamsungDoorLockShareResult
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 共享
 */
internal suspend fun doAddSamsungDoorLinkShare (
    devId: String?,
    startTime:String?,endTime:String?,
    callBack: IHLResultCallback<SamsungDoorLockShareResult>
)
{
    try {
        // Null arguments are left out of the request map, because addIgnoreNullValue is used for
        // all three fields.
        val response = RetrofitUtil.addSamsungDoorLinkShare(
            RequestArgs.Builder()
                .addIgnoreNullValue("deviceId",devId)
                .addIgnoreNullValue("startTime",startTime)
                .addIgnoreNullValue("endTime",endTime)
                .build().stringMaps
        )
        HLDeviceManager.doCheckResponse(response, callBack) {
            HLDeviceManager.handleSamsungDoorLinkShareResponse(response, callBack)
        }
    }
    catch (e:Throwable) {
        // Any Throwable from the request or from handling the response is reported on the Main
        // dispatcher as code "1001002", with the message, which may be null.
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
