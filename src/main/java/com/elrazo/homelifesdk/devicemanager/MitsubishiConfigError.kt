/*
 * Passes a throwable's message, which may be null, to the callback as error 1001002.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

fun mitsubishiConfigError(callBack: IHLResultCallback<Any>, e: Throwable)
{
    callBack.onError("1001002", e.message)
}
