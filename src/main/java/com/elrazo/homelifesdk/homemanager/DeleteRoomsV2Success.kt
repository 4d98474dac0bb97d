/*
 * Ignores the response body and switches to Dispatchers.Main before calling deleteRoomsV2Notify,
 * so the room-deletion callback fires on the main thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteRoomsV2Success(
        resultCallback: IHLResultCallback<Any>,
        baseResponseV2: BaseResponseV2<*>
    ) {
    withContext(Dispatchers.Main) {
        deleteRoomsV2Notify(resultCallback)
    }
}
