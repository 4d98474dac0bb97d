/*
 * Fetches the shared-device data for one house member over the network, passes the response, the
 * callback and a success lambda to HLHomeManager.doCheckResponseV2, and turns any thrown error
 * into an onError call.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLShareMemberDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryHouseInviteMemberDeviceV2Request(
    houseId: String,
    memberId: String,
    resultCallback: IHLResultCallback<HLShareMemberDevice>?
) {
    try {
        val response = RetrofitUtil.queryHouseInviteMemberDeviceV2(houseId, memberId)
        HLHomeManager.doCheckResponseV2(response, resultCallback) {
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(response.data)
            }
        }
    } catch (e: Throwable) {
        log("HLAccountManager", "#exception:" + e.message)
        // The coroutine switches to the main thread so that onError runs there like onSuccess,
        // with a fixed code and the exception message, which may be null.
        withContext(Dispatchers.Main) {
            resultCallback?.onError(
                "1001002",
                e.message,
            )
        }
    }
}
