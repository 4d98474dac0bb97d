/*
 * Fetches invite record details by record id through RetrofitUtil.queryInviteInfoV2, then passes
 * the response and a success lambda to HLHomeManager.doCheckResponseV2, and turns any thrown
 * exception into an onError call.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLHouseInviteRecordDetailV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryHouseInviteRecordDetailV2Request(recordId:String,resultCallback:IHLResultCallback<HLHouseInviteRecordDetailV2>?) {
    try {
        val response = RetrofitUtil.queryInviteInfoV2(recordId)
        HLHomeManager.doCheckResponseV2(response, resultCallback) {
            // Both callback methods run on Dispatchers.Main, and a null callback makes both
            // outcomes no-ops.
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(response.data)
            }
        }
    } catch (e: Throwable) {
        log("HLAccountManager", "#exception:" + e.message)
        withContext(Dispatchers.Main) {
            resultCallback?.onError(
                "1001002",
                e.message,
            )
        }
    }
}
