/*
 * Reports a throwable to onError with code 1001002 on the calling thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun doSearchHubInLanError(callBack: IHLResultCallback<Boolean>, e: Throwable) {
    callBack.onError("1001002", e.message)
}
