/*
 * Checks a scanned QR code with the server and, in the block handed to
 * HLDeviceManager.doCheckResponse, turns the response data into an HLMitsubishiConfig that is
 * delivered through callBack on the main dispatcher.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.elrazo.homelifesdk.bean.HLMitsubishiConfig
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun doMitsubishiQRCodeCheck(
    code: String,
    callBack: IHLResultCallback<HLMitsubishiConfig>
) {
    try {
        val response = RetrofitUtil.mitsubishiQRCodeCheck(code)
        HLDeviceManager.doCheckResponse(response, callBack) {
            // A new Gson parses the raw data string, so a parse failure thrown here reaches the
            // catch below.
            val config = Gson().fromJson(response.data, HLMitsubishiConfig::class.java)
            withContext(Dispatchers.Main) {
                callBack.onSuccess(config)
            }
        }
    } catch (e: Throwable) {
        // Any failure, whether from the request or from parsing, reports code "1001002" with the
        // exception message, which may be null.
        withContext(Dispatchers.Main) {
            callBack.onError(
                "1001002",
                e.message
            )
        }
    }
}
