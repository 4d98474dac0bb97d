/*
 * Fetches the rooms of one house over the network and reports the outcome to an optional callback,
 * always switching to the main dispatcher before any callback-facing step.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLRoom
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.queryRoomRequest(houseId: String, resultCallback: IHLResultCallback<List<HLRoom>>?)  {
    try {
        val queryRoomResponse = RetrofitUtil.queryRoom(hashMapOf("houseId" to houseId))
        if (queryRoomResponse.responseSuccess()) {
            withContext(Dispatchers.Main) {
                queryRoomSuccess(resultCallback, queryRoomResponse)
            }
        } else {
            // The server's error code and message are logged before the failure handler runs.
            log("HLHomeManager", "query room error:${queryRoomResponse.errorCode},${queryRoomResponse.errorMsg}")
            withContext(Dispatchers.Main) {
                queryRoomError(resultCallback, queryRoomResponse)
            }
        }
    } catch (e: Exception) {
        // Any exception from the request or from either handler ends here; with a null callback
        // the error is dropped silently.
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", e.message)
        }
    }
}
