/*
 * Deletes a house through the remote API and reports the outcome to an optional callback on the
 * main dispatcher. A server rejection is logged and passed on with the server's own code and
 * message. Any thrown exception maps to a fixed code instead.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.delHouseRequest(houseId: String, callback: IHLResultCallback<Any>?) {
    try {
        val response = RetrofitUtil.delHouse(houseId)
        if (response.responseSuccess()) {
            withContext(Dispatchers.Main) {
                callback?.onSuccess(null)
            }
        } else {
            log(
                HLHomeManager::class.java.simpleName,
                "delete house error:${response.errorCode},${response.errorMsg}"
            )
            withContext(Dispatchers.Main) {
                callback?.onError(response.errorCode.toString(), response.errorMsg)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // Failures in the request or response handling pass on the exception message, which
            // may be null.
            callback?.onError("1001002", e.message)
        }
    }
}
