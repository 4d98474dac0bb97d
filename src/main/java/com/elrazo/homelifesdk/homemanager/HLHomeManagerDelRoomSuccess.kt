/*
 * Reports room deletion success right away, on the caller's current thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal suspend fun HLHomeManager.delRoomSuccess(callback: IHLResultCallback<Any>?) {
    callback?.onSuccess(null)
}
