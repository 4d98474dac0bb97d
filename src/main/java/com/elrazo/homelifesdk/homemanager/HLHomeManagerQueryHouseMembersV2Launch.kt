/*
 * Requests a house's member list and delivers it through the callback, switching to the main
 * dispatcher before each callback call made here.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLHouseMemberV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryHouseMembersV2Request(
    houseId: String,
    resultCallback: IHLResultCallback<List<HLHouseMemberV2>>
) {
    try {
        val result = RetrofitUtil.queryHouseMembersV2(houseId)
        // The success delivery is handed to doCheckResponseV2 as a block rather than run directly.
        HLHomeManager.doCheckResponseV2(result, resultCallback) {
            withContext(Dispatchers.Main) {
                resultCallback.onSuccess(result.data)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            // Every thrown failure maps to this one code together with the exception message.
            resultCallback.onError("1001002", e.message)
        }
    }
}
