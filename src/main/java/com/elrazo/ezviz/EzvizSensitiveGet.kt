/*
 * Reads a device's sensitivity value and delivers it as a string on the main thread. On a server
 * failure it forwards the error code and message, and any thrown exception is reported with a
 * fixed code.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ezvizSensitiveGet(
    devSn: String,
    callBack: IHLResultCallback<String>
) {
    try {
        val response = RetrofitUtil.ezvizSensitiveGet(devSn)
        if (response.responseSuccess()) {
            // Take the value of the first entry whose type is 0, "0" if it has none
            var sensitive = "";
            val data = response.data
            data?.run {
                if (data.size() >= 1) {
                    for (entry in data) {
                        // Entries without a type key are skipped, and a non-object entry makes
                        // asJsonObject throw into the catch.
                        if (entry.asJsonObject.has("type")) {
                            if (entry.asJsonObject.get("type").asInt == 0) {
                                sensitive = entry.asJsonObject.get("value")?.asString ?: "0"
                                // The first entry with type 0 wins, and later ones are ignored.
                                break
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main){
                callBack.onSuccess(sensitive)
            }
        } else {
            withContext(Dispatchers.Main) {
                callBack.onError(response.errorCode.toString(), response.errorMsg)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) { callBack.onError("1001002", e.message) }
    }
}
