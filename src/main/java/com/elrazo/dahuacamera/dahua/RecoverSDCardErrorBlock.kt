/*
 * Reports failed SD card recovery via onError with a fixed code and the throwable's message.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class RecoverSDCardErrorBlock(
    private val callBack: IHLResultCallback<String>,
    private val e: Throwable
) {

    operator fun invoke() {
        callBack.onError("1001002", e.message)
    }
}
