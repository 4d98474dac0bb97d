/*
 * Suspend block that fails callBack with code 1001002 and the message of any Throwable, which may
 * be null.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.CoroutineScope

internal class SdStatusExceptionBlock(
    private val callBack: IHLResultCallback<Int>,
    private val e: Throwable
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        callBack.onError(
            "1001002",
            e.message
        )
    }
}
