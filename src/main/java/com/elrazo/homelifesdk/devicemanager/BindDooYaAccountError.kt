/*
 * Passes any Throwable to the callback on the Main dispatcher as error code "1001002".
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun bindDooYaAccountError(
    callBack: IHLResultCallback<Any>,
    e: Throwable
) {
    withContext(Dispatchers.Main) {
        callBack.onError("1001002", e.message)
    }
}
