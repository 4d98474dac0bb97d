/*
 * Forwards the throwable's message to onError with code 1001002, without switching threads.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun unBindDooYaAccountError(callBack: IHLResultCallback<Any>, e: Throwable) {
    callBack.onError("1001002", e.message)
}
