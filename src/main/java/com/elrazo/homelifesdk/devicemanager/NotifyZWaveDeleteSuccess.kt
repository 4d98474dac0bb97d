/*
 * Reports a successful Z-Wave delete to the callback with a null result.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal suspend fun notifyZWaveDeleteSuccess(callback: IHLResultCallback<Any>) {
    callback.onSuccess(null)
}
