/*
 * Sends a control request for the device given by id, carrying target position, target angle and
 * operation, and reports the outcome to callBack on the main thread. The response goes to
 * HLDeviceManager.doCheckResponse along with a block that reports success with null data.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CtrlDooYaDeviceCoroutine(private val id: String, private val targetPosition: String?,
                               private val targetAngle: String?, private val operation: String?,
                               private val callBack: IHLResultCallback<Any>) {
    suspend operator fun invoke() {
        try {
            // Null optional values are sent as empty strings, so all four keys are always present.
            val tmpReqMap: Map<String, String> = mutableMapOf(
                    "deviceId" to id,
                    "targetPosition" to (targetPosition ?: ""),
                    "targetAngle" to (targetAngle ?: ""),
                    "operation" to (operation ?: ""))
            val response = RetrofitUtil.ctrlDooYaDevice(tmpReqMap)
            HLDeviceManager.doCheckResponse(response, callBack) {
                withContext(Dispatchers.Main) { callBack.onSuccess(null) }
            }
        } catch (e: Throwable) {
            // A failure in building, sending or checking the request is reported as code "1001002"
            // with the exception message, which may be null.
            withContext(Dispatchers.Main) { callBack.onError("1001002", e.message) }
        }
    }
}
