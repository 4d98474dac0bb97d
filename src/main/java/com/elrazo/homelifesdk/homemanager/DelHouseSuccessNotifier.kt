/*
 * Reports a successful house deletion to the caller with no result value.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun notifyDelHouseSuccess(resultCallback: IHLResultCallback<Any>?) {
    resultCallback?.onSuccess(null)
}
