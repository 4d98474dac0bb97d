/*
 * Reports a thrown exception through onError, with the fixed code 1001002 and the exception's
 * message.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class EzvizDeviceBindStatusFailure(private val callBack: IHLResultCallback<HLEzvizBindStatus>,
                                   private val e: Throwable) {
    suspend fun invoke() {
        callBack.onError("1001002", e.message)
    }
}
