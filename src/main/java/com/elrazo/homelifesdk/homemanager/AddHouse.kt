/*
 * Sends a request to create a house from a required name and three optional styling values, then
 * reports the outcome to an optional callback. Success always delivers null. A server-side failure
 * is logged and passes the response's error code, as a string, and its message. Any exception
 * thrown while building or sending the request is reported with the fixed code "1001002" and the
 * exception's message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addHouseRequest(
    houseName: String,
    backgroundImage: String?,
    icon: String?,
    backgroundColor: String?,
    resultCallback: IHLResultCallback<Any>?,
) {
    try {
        val requestArgs: RequestArgs = RequestArgs.Builder()
            .add("houseName", houseName)
            .addIgnoreNullValue("backgroundImage", backgroundImage)
            .addIgnoreNullValue("icon", icon)
            .addIgnoreNullValue("backgroundColor", backgroundColor)
            .build()
        val response = RetrofitUtil.addHouse(requestArgs.getStringMaps())
        if (response.responseSuccess()) {
            // Every callback is invoked inside withContext(Dispatchers.Main), so it runs on the
            // main dispatcher whatever context called this suspend function.
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(null)
            }
        } else {
            log("HLHomeManager", "add house error:${response.errorCode},${response.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError("${response.errorCode}", response.errorMsg)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", e.message)
        }
    }
}
