/*
 * Reports a failed device authorization with a fixed error code and the exception's message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun notifyAuthDeviceError(resultCallback: IHLResultCallback<Any>?, e: Throwable) {
    resultCallback?.onError("1001002", e.message)
}
