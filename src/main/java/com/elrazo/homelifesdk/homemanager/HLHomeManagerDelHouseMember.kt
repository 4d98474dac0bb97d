/*
 * Removes one member from a house by member id, in the same flow as house deletion. The request is
 * awaited first, and every callback call is then switched to the main dispatcher, so listeners may
 * update UI.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.delHouseMemberRequest(
    houseMemberId: String,
    callback: IHLResultCallback<Any>?
) {
    try {
        val response = RetrofitUtil.delHouseMember(houseMemberId)
        if (response.responseSuccess()) {
            withContext(Dispatchers.Main) {
                callback?.onSuccess(null)
            }
        } else {
            log(
                HLHomeManager::class.java.simpleName,
                "delete house member error:${response.errorCode},${response.errorMsg}"
            )
            withContext(Dispatchers.Main) {
                // A null callback skips notification, but the failure above is still logged.
                callback?.onError(response.errorCode.toString(), response.errorMsg)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callback?.onError("1001002", e.message)
        }
    }
}
