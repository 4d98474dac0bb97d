/*
 * Switches to the main dispatcher before reporting a Z-Wave delete as successful, so the callback
 * runs on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleZWaveDeleteResponse(
    it: BaseResponse<*>,
    callback: IHLResultCallback<Any>
) {
    withContext(Dispatchers.Main) {
        notifyZWaveDeleteSuccess(callback)
    }
}
