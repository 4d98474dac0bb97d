/*
 * Suspend block that forwards an EZVIZ BaseException to callBack, with its numeric error code
 * rendered as a string.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.exception.BaseException
import kotlinx.coroutines.CoroutineScope

internal class SdStatusErrorBlock(
    private val callBack: IHLResultCallback<Int>,
    private val e: BaseException
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // A missing errorInfo gives a null message.
        callBack.onError(e.errorCode.toString(), e.errorInfo?.description)
    }
}
