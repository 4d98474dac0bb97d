/*
 * Reads whether a camera's motion-detection alarm is enabled on an IO coroutine and delivers it to
 * the callback on the main thread as 1 for on or 0.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class QueryDeviceAlarmTask(
    private val devSn: String,
    private val callBack: IHLResultCallback<Int>
) : () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The serial goes in as its own argument, while the alarm type and channel travel
                // in the request map.
                val response: BaseResponse<JsonObject?> = RetrofitUtil.dhQueryAlarmStatus(
                    devSn,
                    RequestArgs.Builder()
                        .add("enableType", "motionDetect")
                        .add("channelId", "0")
                        .build()
                        .stringMaps
                )
                // A null data object or a missing status falls through the safe calls to 0, so
                // "off" and an absent status both report 0.
                HLDHManager.checkResponse(response, callBack) {
                    // Motion detection alarm: 1 when the status is "on", otherwise 0
                    val onOff = if (response.data?.get("status")?.asString == "on") 1 else 0
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(onOff)
                    }
                }
            } catch (e: Throwable) {
                // Any throwable, including one from checkResponse, reaches onError on the main
                // thread.
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", e.message)
                }
            }
        }
    }
}
