/*
 * Reports a failed status request on the main thread under the fixed code 1001002.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deviceSdCardStatusError(callBack: IHLResultCallback<String>, e: Throwable) {
    withContext(Dispatchers.Main) {
        // toString turns a null message into the text "null".
        callBack.onError("1001002", e.message.toString())
    }
}
