/*
 * Loads the list of room types and returns it through a required callback, with both results and
 * errors delivered on the main dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLRoomType
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HLHomeManager.queryRoomTypesV2Request(resultCallback: IHLResultCallback<List<HLRoomType>>) {
    try {
        val queryRoomTypesResponse = RetrofitUtil.queryRoomTypesV2()
        // The success block, which posts the response data, is handed to doCheckResponseV2 rather
        // than run here.
        HLHomeManager.doCheckResponseV2(queryRoomTypesResponse, resultCallback) {
            withContext(Dispatchers.Main) {
                resultCallback.onSuccess(queryRoomTypesResponse.data)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            resultCallback.onError("1001002", e.message)
        }
    }
}
