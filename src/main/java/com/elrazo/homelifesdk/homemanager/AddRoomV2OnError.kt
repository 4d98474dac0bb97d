package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * Reports add-room failure with code 1001002 and the throwable's message, which may be null.
 */
internal fun HLHomeManager.addRoomV2OnError(resultCallback: IHLResultCallback<Any>, ex: Throwable) {
    resultCallback.onError("1001002", ex.message)
}
