/*
 * Deletes one room of a house through RetrofitUtil and lets doCheckResponseV2 route the response
 * to a lambda that forwards to deleteRoomsV2Success. Any thrown error, including one from the
 * request itself, is reported through deleteRoomsV2Failure on the main thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteRoomsV2Request(houseId: String, roomId: String, resultCallback: IHLResultCallback<Any>) {
    try {
        val response = RetrofitUtil.deleteRoomsV2(houseId, roomId)
        HLHomeManager.doCheckResponseV2(response, resultCallback) { deleteRoomsV2
                ->
            deleteRoomsV2Success(resultCallback, deleteRoomsV2)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            deleteRoomsV2Failure(resultCallback, e)
        }
    }
}
