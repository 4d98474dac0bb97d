/*
 * Reports a Z-Wave delete failure on the caller's thread, with a fixed code and the exception
 * message.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal suspend fun notifyZWaveDeleteError(callback: IHLResultCallback<Any>, e: Throwable) {
    callback.onError("1001002",e.message)
}
