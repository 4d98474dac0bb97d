/*
 * Fetches the house list through RetrofitUtil with no parameters and reports it to the optional
 * callback on the Main dispatcher. It follows the same success, server error and exception paths
 * as the house member device query.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLHouse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryHouseRequest(resultCallback: IHLResultCallback<List<HLHouse>>?) {
    try {
        val response = RetrofitUtil.queryHouse()

        if (response.responseSuccess()) {
            // 成功，直接应答
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(response.data)
            }
        } else {
            log(HLHomeManager::class.java.simpleName, "query house error:${response.errorCode},${response.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError(response.errorCode.toString(), response.errorMsg)
            }
        }
    } catch (e: Exception) {
        // Exceptions reach the callback only as this fixed code plus the message, and nothing is
        // logged on this path.
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", e.message)
        }
    }
}
