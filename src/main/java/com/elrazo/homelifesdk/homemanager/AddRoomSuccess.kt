/*
 * Reports add-room success with a null result on the main dispatcher; nothing happens when the
 * callback is null.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.addRoomSuccess(resultCallback: IHLResultCallback<Any>?) {
    withContext(Dispatchers.Main) {
        resultCallback?.onSuccess(null)
    }
}
