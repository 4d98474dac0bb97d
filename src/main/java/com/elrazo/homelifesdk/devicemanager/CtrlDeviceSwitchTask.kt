/*
 * Sends a switch command for the device id through RetrofitUtil. HLDeviceManager.doCheckResponse
 * then checks the response against the callback. Exceptions are reported on the main dispatcher
 * under code 1001002.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CtrlDeviceSwitchTask(
    private val id: String,
    private val attributeId: String?,
    private val statusValue: String?,
    private val callBack: IHLResultCallback<Any>
) {

    suspend fun run() {

        runCatching {
            // Null attributeId or statusValue entries are left out of the request map.
            val maps = RequestArgs.Builder()
                .addIgnoreNullValue("attributeId", attributeId)
                .addIgnoreNullValue("val", statusValue)
                .build().originMaps

            val response = RetrofitUtil.ctrlDeviceSwitch(id, maps)

            // The success callback goes to doCheckResponse as a block and switches to the main
            // dispatcher itself.
            HLDeviceManager.doCheckResponse(response, callBack) {
                withContext(Dispatchers.Main) { callBack.onSuccess(null) }
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                callBack.onError("1001002", it.message)
            }
        }
    }

}
