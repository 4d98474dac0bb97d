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
                EzvizDeviceBindStatusSuccess(response, callBack).invoke()
            }
        } else {
            withContext(Dispatchers.Main) {
                EzvizDeviceBindStatusError(callBack, response).invoke()
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            EzvizDeviceBindStatusFailure(callBack, e).invoke()
        }
    }
}
