/*
 * Suspend block that reports the status of the first entry in storageStatusLists as the success
 * value.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.openapi.bean.EZStorageStatus
import kotlinx.coroutines.CoroutineScope

internal class SdStatusSuccessBlock(
    private val callBack: IHLResultCallback<Int>,
    private val storageStatusLists: List<EZStorageStatus>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(@Suppress("UNUSED_PARAMETER") p1: CoroutineScope) {
        // Only index 0 is read; an empty list throws IndexOutOfBoundsException instead of calling
        // callBack.
        callBack.onSuccess(storageStatusLists[0].status)
    }
}
