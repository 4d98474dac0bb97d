/*
 * Extracts the status field and delivers it to callBack on the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deviceSdCardStatusHandle(
    response: BaseResponse<JsonObject?>,
    callBack: IHLResultCallback<String>,
) {
    // Missing data or a missing status key yields null, which onSuccess still receives.
    val status = response.data?.get("status")?.asString
    withContext(Dispatchers.Main) {
        callBack.onSuccess(status)
    }
}
