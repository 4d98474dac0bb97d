/*
 * Suspend block that fails callBack with code -1017 when the device's SD card status was not
 * queried.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.CoroutineScope

internal class SdStatusNotQueriedBlock(
    private val callBack: IHLResultCallback<Int>
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        //设备状态未查询
        callBack.onError("-1017", "The device sd card status was not queried.")
    }
}
