/*
 * Fetches the rooms of one house and reports the outcome through the callback. The response goes
 * to HLHomeManager.doCheckResponseV2 with a block that runs the room response handler. Anything
 * thrown goes to the error handler.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLRoom
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HLHomeManagerQueryRoomV2Lambda(
    private val houseId: String,
    private val resultCallback: IHLResultCallback<List<HLRoom>>
) {

    suspend operator fun invoke() {
        try {
            val response = RetrofitUtil.queryRoomsV2(houseId)
            HLHomeManager.doCheckResponseV2(response, resultCallback) {
                queryRoomV2Success(resultCallback, response)
            }
        } catch (e: Throwable) {
            // Errors are reported on the main dispatcher, so the callback never sees them on the
            // IO-side caller's thread.
            withContext(Dispatchers.Main) {
                HLHomeManagerQueryRoomV2ErrorLambda(resultCallback, e).invoke()
            }
        }
    }
}
