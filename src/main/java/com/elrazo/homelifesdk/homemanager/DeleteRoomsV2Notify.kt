/*
 * Reports a room deletion as successful, passing null as the result.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun deleteRoomsV2Notify(resultCallback: IHLResultCallback<Any>) {
    resultCallback.onSuccess(null)
}
