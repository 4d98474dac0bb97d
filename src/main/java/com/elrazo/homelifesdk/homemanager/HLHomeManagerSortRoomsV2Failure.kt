/*
 * Forwards a failed V2 room sort using the shared code "1001002".
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

// Reports a failed room sort as a client exception.
internal suspend fun HLHomeManager.hlHomeManagerSortRoomsV2Failure(
    resultCallback: IHLResultCallback<Any>?, throwable: Throwable) {
    // Unlike the success path, this runs on the caller's thread.
    resultCallback?.onError("1001002", throwable.message)
}
