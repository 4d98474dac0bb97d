/*
 * Turns a successful recovery response into the message for RecoverSDCardSuccessBlock, then
 * switches to the main dispatcher to invoke the callback.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecoverSDCardResponseBlock(
    private val response: BaseResponse<JsonObject?>,
    private val callBack: IHLResultCallback<String>
) {

    suspend operator fun invoke() {
        // The message stays empty when data is null or has no result field, while {"result":"ok"}
        // gives "ok".
        var msg = ""
        response.data?.let {
            msg = it.get("result")?.asString ?: ""

        }
        // 提示下结果
        withContext(Dispatchers.Main) {
            RecoverSDCardSuccessBlock(callBack, msg).invoke()
        }
    }
}
