/*
 * Reports add-house success with a null result on the main dispatcher; when the callback is null,
 * nothing is reported.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.addHouseV2Success(resultCallback: IHLResultCallback<Any>?) {
    withContext(Dispatchers.Main) {
        resultCallback?.onSuccess(null)
    }
}
