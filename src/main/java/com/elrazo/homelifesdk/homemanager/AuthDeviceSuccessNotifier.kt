/*
 * Reports a successful device authorization to the caller with no result value.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun notifyAuthDeviceSuccess(resultCallback: IHLResultCallback<Any>?) {
    resultCallback?.onSuccess(null)
}
