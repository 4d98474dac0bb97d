/*
 * Passes a BaseException to the callback's error path as its numeric code in text form and its
 * errorInfo description.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.exception.BaseException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.reportBindError(
    callBack: IHLResultCallback<Int>,
    exception: BaseException,
) {
    callBack.onError(
        exception.errorCode.toString(),
        exception.errorInfo?.description
    )
}
