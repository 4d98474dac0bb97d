package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * Reports add-room success to the caller with a null result.
 */
internal fun HLHomeManager.addRoomV2OnSuccess(resultCallback: IHLResultCallback<Any>) {
    resultCallback.onSuccess(null)
}
