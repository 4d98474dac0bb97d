/*
 * Sends a sound-mode change for one device to the backend and reports the outcome through the
 * callback on the main thread. The run method is suspending and makes the request on whichever
 * dispatcher calls it, so it must be started from a coroutine.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSoundModeTask(
    private val devSn: String,
    private val status: String,
    private val callBack: IHLResultCallback<Any>
) {
    suspend fun run() {
        try {
            val requestBuilder = RequestArgs.Builder()
            // The status value is sent under the "type" key.
            requestBuilder.add(
                "type",
                status
            )
            val params = requestBuilder.build()
            val response: BaseResponse<Any?> = RetrofitUtil.setEzvizSoundMode(devSn, params.stringMaps)
            // Success carries no payload, so onSuccess receives null.
            if (response.responseSuccess()) {
                withContext(Dispatchers.Main) { callBack.onSuccess(null) }
            } else {
                withContext(Dispatchers.Main) { callBack.onError(response.errorCode.toString(), response.errorMsg) }
            }
        } catch (e: Throwable) {
            // Any thrown exception gets the fixed code 1001002, the same code the record search
            // uses.
            withContext(Dispatchers.Main) { callBack.onError("1001002", e.message) }
        }
    }
}
