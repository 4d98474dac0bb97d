/*
 * Reports success with a null result to the callback, after switching to the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun unBindDooYaAccountResponse(callBack: IHLResultCallback<Any>) {
    withContext(Dispatchers.Main) {
        callBack.onSuccess(null)
    }
}
