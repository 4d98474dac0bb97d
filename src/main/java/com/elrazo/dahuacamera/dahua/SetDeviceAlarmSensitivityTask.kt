/*
 * Sends one device's alarm-sensitivity value, with the channel fixed at "0", as request parameters
 * on an IO coroutine, and reports the result to the callback on the main thread. The success
 * callback is passed as a lambda to HLDHManager.checkResponse together with the response. Any
 * Throwable from building, sending or checking the request is reported as error "1001002" with the
 * exception message.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SetDeviceAlarmSensitivityTask(private val sensitive: String, private val devSn: String, private val callBack: IHLResultCallback<Any>) :
    () -> Unit {

    override fun invoke() {
        // GlobalScope is not tied to any caller lifecycle, so invoke returns at once and the
        // request keeps running after the caller is gone.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitUtil.dhSetDeviceAlarmSensitivity(
                    RequestArgs.Builder()
                        .add("sensitive", sensitive)
                        .add("deviceSerial", devSn)
                        .add("channelId", "0")
                        .build().stringMaps
                )

                HLDHManager.checkResponse(response, callBack) {
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(null)
                    }

                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    // Errors are delivered on Main as well, so the callback always runs on the
                    // main thread.
                    callBack.onError("1001002", e.message)
                }

            }

        }
    }

}
