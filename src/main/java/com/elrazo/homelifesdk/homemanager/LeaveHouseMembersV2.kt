/*
 * Leaves a house by sending the house id through RetrofitUtil and handing the response to
 * HLHomeManager.doCheckResponseV2. Its success handler reports null on the main dispatcher. Any
 * throwable is logged and reported as error "1001002".
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 离开房屋v2
 *
 * @param houseId
 * @param resultCallback
 */
internal suspend fun leaveHouseMembersV2Request(
    houseId: String,
    resultCallback: IHLResultCallback<Any>?
) {
    try {
        val response = RetrofitUtil.leaveHouseMembersV2(houseId)
        HLHomeManager.doCheckResponseV2(
            response,
            resultCallback,
            { _ ->
                withContext(Dispatchers.Main) {
                    // The response body is ignored, so callers only learn that the call succeeded
                    // and always receive null.
                    resultCallback?.onSuccess(null)
                }
            }
        )
    } catch (e: Throwable) {
        log("HLAccountManager", "#exception:" + e.message)
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", e.message)
        }
    }
}
