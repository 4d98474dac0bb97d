/*
 * Fetches a house's invite records over the network and reports them through the caller's callback
 * on the main thread. HLHomeManager.doCheckResponseV2 decides between success and error, and the
 * block runs only on success to deliver response.data.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLHouseInviteRecordV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryHouseInviteRecordV2Request(houseId:String, resultCallback: IHLResultCallback<List<HLHouseInviteRecordV2>>?) {
    try {
        val response = RetrofitUtil.queryHouseInviteRecordV2(houseId)
        HLHomeManager.doCheckResponseV2(response, resultCallback) {
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(response.data)
            }
        }
    } catch (t : Throwable) {
        // Any thrown failure, whether network or parsing, lands here and becomes error code
        // "1001002" with the exception's message.
        log("HLAccountManager","#exception:${t.message}")
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", t.message)
        }
    }
}
