/*
 * Reports a failed month query on the main thread with code 1001002 and the raw, possibly null,
 * message.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun monthRecordsError(callBack: IHLResultCallback<List<Boolean>>, e: Throwable) {
    withContext(Dispatchers.Main) {
        callBack.onError("1001002", e.message)
    }
}
