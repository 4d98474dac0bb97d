/*
 * Reports a thrown exception through onError, using a fixed code and its message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun setDevicesHouseMemberFailure(resultCallback: IHLResultCallback<Any>?, e: Exception) {
    resultCallback?.onError("1001002", e.message)
}
