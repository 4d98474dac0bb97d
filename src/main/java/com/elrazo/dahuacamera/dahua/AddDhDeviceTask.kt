/*
 * Registers a device by sending its type id and serial number to the add-device endpoint on an IO
 * coroutine. It then reports success, a rejected response or a thrown error to the callback on the
 * main thread. Invoking the task only starts the work and returns at once.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddDhDeviceTask(
    private val houseId: String,
    private val roomId: String?,
    private val deviceTypeId: String,
    private val devSn: String,
    private val callBack: IHLResultCallback<Any>,
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A null roomId is sent as an empty string, while houseId is passed on unchanged.
                val response: BaseResponseV2<*> = RetrofitUtil.addDeviceV2(
                    houseId,
                    roomId ?: "",
                    RequestArgs.Builder()
                        .add("deviceTypeId", deviceTypeId)
                        .add("sn", devSn)
                        .add("code", "admin123")
                        .build().stringMaps
                )
                if (response.responseSuccess()) {
                    withContext(Dispatchers.Main) { addDhDeviceSuccess(callBack) }
                } else {
                    withContext(Dispatchers.Main) { addDhDeviceFailure(callBack, response) }
                }
            } catch (e: Throwable) {
                // Anything thrown by the request, or by the main-thread reports above, is routed
                // here to the error report.
                withContext(Dispatchers.Main) { addDhDeviceError(callBack, e) }
            }
        }
    }
}

internal fun addDhDeviceSuccess(callBack: IHLResultCallback<Any>) = callBack.onSuccess(null)

internal fun addDhDeviceFailure(callBack: IHLResultCallback<Any>, response: BaseResponseV2<*>) =
    callBack.onError(response.codeValue(), response.messageValue())

internal fun addDhDeviceError(callBack: IHLResultCallback<Any>, e: Throwable) = callBack.onError("1001002", e.message)
