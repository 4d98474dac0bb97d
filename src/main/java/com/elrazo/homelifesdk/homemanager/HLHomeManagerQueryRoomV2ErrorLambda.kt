/*
 * Reports a failed room query to the callback with a fixed error code and the throwable's message,
 * which may be null.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLRoom
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class HLHomeManagerQueryRoomV2ErrorLambda(
    private val resultCallback: IHLResultCallback<List<HLRoom>>,
    private val e: Throwable
) {

    suspend operator fun invoke() {
        resultCallback.onError("1001002", e.message)
    }
}
