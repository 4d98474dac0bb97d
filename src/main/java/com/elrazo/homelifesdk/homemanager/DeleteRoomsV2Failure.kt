/*
 * Reports any room-deletion error as code 1001002 with the exception message, and needs a non-null
 * callback.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun deleteRoomsV2Failure(resultCallback: IHLResultCallback<Any>, e: Throwable) {
    resultCallback.onError("1001002", e.message)
}
