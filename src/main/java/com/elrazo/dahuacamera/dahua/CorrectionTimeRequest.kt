/*
 * Asks the server to calibrate a device's clock and runs the response through
 * HLDHManager.checkResponse, whose success block reports null because the call returns no value.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备校时，协程
 */
internal suspend fun correctionTimeRequest(devSn: String, callBack: IHLResultCallback<Any>) {
    try {
        val response = RetrofitUtil.dhCalibrationDeviceTime(devSn)
        HLDHManager.checkResponse(response, callBack) {
            // onSuccess is moved to the main dispatcher, since CorrectionTimeLambda starts this
            // function on IO.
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
