/*
 * Reports the captured throwable to the callback with code 1001002, and a null message arrives as
 * the text "null".
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.CoroutineScope

internal class CheckDeviceOnlineErrorHandler(private val callBack: IHLResultCallback<Int>, private val e: Throwable) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callBack.onError("1001002", e.message.toString())
    }

}
