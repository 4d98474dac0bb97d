/*
 * Reports an exception raised while quitting a house, using a fixed error code and the exception's
 * message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class HLHomeManagerQuitHouseExceptionLambda(
    private val resultCallback: IHLResultCallback<Any>?,
    private val e: Exception
) {

    suspend operator fun invoke() {
        resultCallback?.onError("1001002", e.message)
    }
}
