/*
 * Sends a house's new room order to the server and reports the result through the callback on the
 * main thread. Any exception is logged and reported as error code 1001002.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sortRoomsV2Request(houseId: String, roomIds: Array<String>,
                                    resultCallback: IHLResultCallback<Any>?) {
        try {
                val params = RequestArgs.Builder()
                        .addIgnoreNullValue("roomIds", roomIds).build()
                val response = RetrofitUtil.sortRoomsV2(houseId, params.originMaps)
                // The lambda reports success with a null result when doCheckResponseV2 runs it,
                // and the callback is also passed to that check.
                HLHomeManager.doCheckResponseV2(
                        response,
                        resultCallback
                ) {
                        withContext(Dispatchers.Main) { resultCallback?.onSuccess(null) }
                }
        }catch (t: Throwable) {
                log("HLAccountManager", "#exception:${t.message}")
                withContext(Dispatchers.Main) { resultCallback?.onError("1001002", t.message) }
        }
}
