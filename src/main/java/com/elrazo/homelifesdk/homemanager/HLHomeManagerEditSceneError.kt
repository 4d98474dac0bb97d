/*
 * Reports a failed scene edit as code 1001002 with the throwable's message, on the calling thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

fun hlHomeManagerEditSceneError(resultCallback: IHLResultCallback<Any>?, e: Throwable) {
    resultCallback?.onError("1001002", e.message)
}
