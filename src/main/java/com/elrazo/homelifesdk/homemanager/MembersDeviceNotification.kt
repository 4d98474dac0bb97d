/*
 * Fetches the member device-notification settings for one house on a background coroutine, then
 * delivers the response data or an error to the optional callback on the main thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLMemberNotification
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun HLHomeManager.membersDeviceNotificationRequest(houseId:String, callback: IHLResultCallback<List<HLMemberNotification>>?) {
    launchDefaultSupervisor {
        try {
            val response = RetrofitUtil.membersDeviceNotification(houseId)
            doCheckResponseV2(response,callback) {
                withContext(Dispatchers.Main) {
                    callback?.onSuccess(response.data)
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the request or the response check lands here, so the callback
            // gets the fixed code "1001002" and the exception's message, which may be null.
            log("HLAccountManager","#exception:${e.message}")
            withContext(Dispatchers.Main) {
                callback?.onError("1001002",e.message)
            }
        }
    }
}
