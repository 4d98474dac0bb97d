/*
 * Starts a firmware upgrade by sending the device id and firmware id to the server, then reports
 * success or failure to the callback on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doExecuteUpgrade(
    devId: String,
    firmwareId: String,
    callBack: IHLResultCallback<Any>
) {
    runCatching {
        val params = mapOf(
            "deviceId" to devId,
            "firmwareId" to firmwareId
        )
        val response = RetrofitUtil.executeUpgrade(params)
        HLDeviceManager.doCheckResponse(response,
            callBack,
            {
                withContext(Dispatchers.Main) {
                    // Even a reply that passes the response check fails with -1022 unless data is
                    // exactly true, so null or false data counts as refused.
                    if (response.data == true) {
                        callBack.onSuccess(null)
                    } else {
                        callBack.onError("-1022", response.errorMsg)
                    }
                }
            }
        )
    }.onFailure {
        withContext(Dispatchers.Main) { callBack.onError("1001002", it.message) }
    }
}
