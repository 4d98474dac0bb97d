/*
 * Sends a request to set a camera's picture to reversed or normal on an IO coroutine, then reports
 * the result to the callback on the main thread. Invoking the task returns at once, and the
 * outcome arrives later through the callback.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ModifyReversStatusTask(
    private val devSn: String,
    private val cmd: Boolean,
    private val callBack: IHLResultCallback<Any>
) : () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitUtil.dhModifyFrameReverseStatus(
                    RequestArgs.Builder()
                        .add("deviceSerial", devSn)
                        .add("direction", if (cmd) "reverse" else "normal")
                        .add("channelId", "0")
                        .build()
                        .stringMaps
                )
                HLDHManager.checkResponse(response, callBack) {
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(it)
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from the request or from checkResponse reaches onError on the main
                // thread, and e.message may be null.
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", e.message)
                }
            }
        }
    }
}
