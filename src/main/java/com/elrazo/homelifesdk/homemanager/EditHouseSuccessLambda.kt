/*
 * Reports a finished house edit to the callback, if any, with a null result.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun editHouseSuccess(resultCallback: IHLResultCallback<Any>?) {
    resultCallback?.onSuccess(null)
}
