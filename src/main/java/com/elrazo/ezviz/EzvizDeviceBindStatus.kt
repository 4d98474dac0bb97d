/*
 * Fetches a device's bind status by serial number through RetrofitUtil. It then hands the response
 * to a success helper or a failure helper on the main thread, depending on responseSuccess().
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ezvizDeviceBindStatus(
    deviceSn: String,
    callBack: IHLResultCallback<HLEzvizBindStatus>
) {
    try {
        val response = RetrofitUtil.ezvizDeviceBindStatus(deviceSn)
        if (response.responseSuccess()) {
            withContext(Dispatchers.Main) {
                ezvizDeviceBindSuccess(response, callBack)
            }
        } else {
            withContext(Dispatchers.Main) {
                ezvizDeviceBindFailure(callBack, response)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            ezvizDeviceBindError(callBack, e)
        }
    }
}
