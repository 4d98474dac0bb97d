/*
 * Sends an edit request for one house and reports the result to an optional callback. The request
 * runs in the caller's coroutine context; only the callback calls are switched to
 * Dispatchers.Main.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editHouseRequest(
    houseId: String, houseName: String, backgroundImage: String?,
    icon: String?, backgroundColor: String?,
    resultCallback: IHLResultCallback<Any>?
) {
    try {
        // The id and house name are added with add, while the three optional visual fields use
        // addIgnoreNullValue.
        val requestArgs = RequestArgs.Builder()
            .add("id", houseId)
            .add("houseName", houseName)
            .addIgnoreNullValue("backgroundImage", backgroundImage)
            .addIgnoreNullValue("icon", icon)
            .addIgnoreNullValue("backgroundColor", backgroundColor)
            .build()
        val response = RetrofitUtil.editHouse(requestArgs.stringMaps)
        if (response.responseSuccess()) {
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(null)
            }
        } else {
            log("HLHomeManager", "edit house error:${response.errorCode},${response.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError(response.errorCode.toString(), response.errorMsg)
            }
        }
    } catch (e: Exception) {
        // Any Exception from building or sending the request ends here. It is reported as the
        // fixed code 1001002 with the exception message, which may be null.
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", e.message)
        }
    }
}
