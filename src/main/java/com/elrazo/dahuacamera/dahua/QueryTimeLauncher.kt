/*
 * Reads a device's clock on a background coroutine and reports it as a string through an
 * IHLResultCallback. Invoking the object starts the request and returns immediately. The lambda
 * given to HLDHManager.checkResponse pulls the time field out of the response data. Both the
 * success and error callbacks are switched to the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class QueryTimeLauncher constructor(
    private val devSn: String,
    private val callBack: IHLResultCallback<String>
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitUtil.dhGetDeviceTime(devSn)
                HLDHManager.checkResponse(response, callBack, {
                    // Falls back to an empty string when the device reports no time
                    var time = ""
                    val baseData = response.data
                    if (baseData != null) {
                        val timeItem = baseData["time"]
                        if (timeItem != null && !timeItem.isJsonNull) {
                            // asString is read only after the data map and its time entry are
                            // non-null and not JSON null. A present entry whose string is null also leaves time
                            // empty.
                            val timeString: String? = timeItem.asString
                            if (timeString != null) {
                                time = timeString
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(time)
                    }
                })
            } catch (throwable: Throwable) {
                withContext(Dispatchers.Main) {
                    // Failures always report the fixed code 1001002 with the throwable's message,
                    // which can be null.
                    callBack.onError("1001002", throwable.message)
                }
            }
        }
    }
}
