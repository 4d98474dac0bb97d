/*
 * Starts or stops a schedule by id and reports the server's answer to the callback on the main
 * thread. On failure it also logs the error code and message.
 */
package com.elrazo.homelifesdk.homemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cronDetailEnableAndeDisableRequest(
    cronId: String,
    isEnable: Boolean,
    resultCallback: IHLResultCallback<Any>?
) {
    val map: MutableMap<String, String> = HashMap<String, String>()
    map["id"] = cronId
    // A false flag calls the stop endpoint and a true flag calls the start endpoint, both with the
    // same id map.
    val response: BaseResponse<JsonObject> = if (!isEnable) {
        RetrofitUtil.cronStop(map)
    } else {
        RetrofitUtil.cronStart(map)
    }

    // Exceptions from the network call are not caught here, so they reach the caller's coroutine
    // instead of the callback.
    if (response.responseSuccess()) {
        withContext(Dispatchers.Main) {
            notifyCronDetailSuccess(resultCallback)
        }
    } else {
        log("HLHomeManager", "cron enable error:" + response.errorCode + "," + response.errorMsg)
        withContext(Dispatchers.Main) {
            notifyCronDetailError(resultCallback, response)
        }
    }
}
