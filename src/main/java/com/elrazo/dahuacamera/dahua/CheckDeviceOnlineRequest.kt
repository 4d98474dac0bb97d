/*
 * Requests a device's online state and passes the response to HLDHManager.checkResponse, whose
 * block hands it on to checkDeviceOnlineResult.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备在线信息查询，协程
 */
internal suspend fun checkDeviceOnlineRequest(devSn: String, callBack: IHLResultCallback<Int>) {
    try {
        val response = RetrofitUtil.dhCheckOnLine(devSn)
        HLDHManager.checkResponse(response, callBack) {
            CheckDeviceOnlineHandler(response, callBack)(it)
        }
    } catch (e: Throwable) {
        // Any Throwable from the request or the result handling becomes error code 1001002 with
        // the exception message, delivered on the main dispatcher.
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
