/*
 * Queries user info for a phone number and delivers the nullable HLUserInfos result through the
 * callback, switching to the main dispatcher for each callback call made here.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLUserInfos
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryMembersExitsV2Request(
    phone: String,
    resultCallback: IHLResultCallback<HLUserInfos>
) {
    try {
        val result = RetrofitUtil.queryMembersExitsV2(phone)
        HLHomeManager.doCheckResponseV2(result, resultCallback) {
            withContext(Dispatchers.Main) {
                resultCallback.onSuccess(result.data)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            // Failures of any kind get this same fixed code, and e.message may be null.
            resultCallback.onError("1001002", e.message)
        }
    }
}
