/*
 * Saves one configuration value for a device in a house and room on the server, then reports the
 * outcome on the main thread through the optional callback.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun doAddDeviceConfigV2(
        deviceId: String, houseId: String, roomId: String, type: String, value: String,
        callBack: IHLResultCallback<Any>?
) {
    try {
        // Prefer the id known to the session, falling back to the given one
        val device = HLDeviceManager.mDeviceSession?.checkDeviceById(deviceId)
        // If there is no session or it has no matching device, the caller's id is sent unchanged.
        val realDevId = device?.deviceId ?: deviceId
        val map = RequestArgs.Builder().add("value", value).build()
        val response = RetrofitUtil.addDeviceConfigV2(houseId, roomId, realDevId, type, map.stringMaps)
        HLDeviceManager.doCheckResponseV2(response, callBack) {
            GlobalScope.launch(Dispatchers.Main) {
                callBack?.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        // Anything thrown while resolving, sending or checking the request is reported as error
        // 1001002 with the exception's message.
        withContext(Dispatchers.Main) {
            callBack?.onError("1001002", e.message)
        }
    }
}
