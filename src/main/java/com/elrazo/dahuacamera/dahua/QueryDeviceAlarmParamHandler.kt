/*
 * Passes the data of an already-fetched alarm-parameter response to the callback on the main
 * thread; invoke suspends, so it must be called from a coroutine.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.DHAlarmParams
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QueryDeviceAlarmParamHandler(
    private val response: BaseResponse<DHAlarmParams?>,
    private val callBack: IHLResultCallback<DHAlarmParams>
) {

    /**
     * The argument is ignored, and null data in the stored response triggers no callback.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") result: BaseResponse<*>) {
        response.data?.let {
            withContext(Dispatchers.Main) {
                callBack.onSuccess(it)
            }
        } ?: withContext(Dispatchers.Main) {
            callBack.onError("1001002", "no alarm params")
        }
    }
}
