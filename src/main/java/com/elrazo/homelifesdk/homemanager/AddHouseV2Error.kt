/*
 * Reports a failed add-house request on the main dispatcher with the fixed code "1001002" and the
 * throwable's message, which may be null.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.addHouseV2Error(resultCallback: IHLResultCallback<Any>?, e: Throwable) {
    withContext(Dispatchers.Main) {
        resultCallback?.onError("1001002", e.message)
    }
}
