/*
 * Fetches a device's picture orientation on the IO dispatcher and reports it to the callback on
 * the main dispatcher as 0 or 1. The response goes through HLDHManager.checkResponse, whose block
 * reads the direction field, and any thrown error is reported with code 1001002.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrameReverseStatusTask(private val devSn: String, private val callBack: IHLResultCallback<Int>) :
    () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitUtil.dhFrameReverseStatus(devSn, "0")
                var status = 0
                HLDHManager.checkResponse(result, callBack) {
                    // A missing data object or direction field yields null, which is not "normal",
                    // so the status becomes 1.
                    val direction = result.data?.get("direction")?.asString
                    // 0 when the picture is in normal orientation, 1 when reversed
                    status = if (direction == "normal") 0 else 1
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(status)
                    }
                }
            } catch (thr: Throwable) {
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", thr.message)
                }
            }
        }
    }
}
