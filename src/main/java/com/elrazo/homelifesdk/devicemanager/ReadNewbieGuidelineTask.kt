/*
 * Marks a newbie guideline of the given type as read on the server and reports the returned
 * integer on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功能描述 : 新手引导阅读
 */
internal suspend fun doReadNewbieGuideline(
    type: Int,
    callBack: IHLResultCallback<Int>
) {
    try {
        val map = mapOf<String, Int>(
            "type" to type
        )
        val v = RetrofitUtil.readNewbieGuideline(map)
        // This uses the V2 response check, and any exception, including one thrown by the request,
        // becomes error code 1001002.
        HLDeviceManager.doCheckResponseV2(v, callBack) {
            withContext(Dispatchers.Main) {
                callBack.onSuccess(v.data)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
