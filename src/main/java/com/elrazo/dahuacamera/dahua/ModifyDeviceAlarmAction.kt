/*
 * Sends a device's alarm on/off state to the server as a function object. Invoking it launches an
 * IO coroutine that posts the serial number and a flag, hands the response to
 * HLDHManager.checkResponse, and reports the outcome to callBack on the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 修改设备的报警开关状态
 */
internal class ModifyDeviceAlarmAction(
    private val devSn: String,
    private val switchStatus: Boolean,
    private val callBack: IHLResultCallback<Any>
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitUtil.dhModifyDeviceAlarmStatus(
                    RequestArgs.Builder()
                        .add("deviceSerial", devSn)
                        .add("enable", if (switchStatus) "1" else "0")
                        .build().stringMaps
                )
                HLDHManager.checkResponse(response, callBack) {
                    // The success block switches to Main so callBack runs on the UI thread.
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
    }

}
