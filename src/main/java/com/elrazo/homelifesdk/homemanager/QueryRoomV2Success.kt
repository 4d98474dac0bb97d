/*
 * Delivers a successful room response's data to the callback, switching to the main dispatcher so
 * callers need not be on it themselves.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLRoom
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryRoomV2Success(
    resultCallback: IHLResultCallback<List<HLRoom>>,
    queryRoomResponse: BaseResponseV2<List<HLRoom>?>
) {
    withContext(Dispatchers.Main) {
        resultCallback.onSuccess(queryRoomResponse.data)
    }
}
