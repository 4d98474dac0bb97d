/*
 * Reports an add-room exception on the main dispatcher with the fixed code "1001002", the same
 * code add-house errors use, plus the exception message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.addRoomException(resultCallback: IHLResultCallback<Any>?, e: Exception) {
    withContext(Dispatchers.Main) {
        resultCallback?.onError("1001002", e.message)
    }
}
