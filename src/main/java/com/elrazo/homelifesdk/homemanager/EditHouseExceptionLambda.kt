/*
 * Reports an exception thrown during a house edit with a fixed error code and the exception's
 * message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun editHouseException(
    resultCallback: IHLResultCallback<Any>?,
    it: Exception
) {
    resultCallback?.onError("1001002", it.message)
}
