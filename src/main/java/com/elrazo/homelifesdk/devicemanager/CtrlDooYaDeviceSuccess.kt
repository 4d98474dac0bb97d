/*
 * Reports success right away with a null result, on the calling coroutine's dispatcher, and sends
 * no request.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class CtrlDooYaDeviceSuccess(
    private val callBack: IHLResultCallback<Any>
) {

    suspend fun run() {
        callBack.onSuccess(null)
    }

}
