/*
 * Deletes house members by phone number. It builds a request body from the phone list, sends it
 * through RetrofitUtil, and lets doCheckResponseV2 route the response to a lambda that forwards to
 * deleteHouseMembersV2Success. Any thrown error is logged and reported through
 * deleteHouseMembersV2Failure.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteHouseMembersV2Request(houseId: String, phones: Array<String>, resultCallback: IHLResultCallback<Any>?) {
    try {
        val body = RequestArgs.Builder()
            .addIgnoreNullValue("memberNos", phones)
            .build()
            .originMaps
        val response = RetrofitUtil.deleteHouseMembersV2(houseId, body)
        HLHomeManager.doCheckResponseV2(response, resultCallback) { deleteHouseMembersV2
                ->
            deleteHouseMembersV2Success(resultCallback, deleteHouseMembersV2)
        }
    } catch (e: Throwable) {
        log("HLAccountManager", "#exception:${e.message}")
        // The failure is switched to Dispatchers.Main so the callback runs on the main thread, as
        // on the success path.
        withContext(Dispatchers.Main) {
            deleteHouseMembersV2Failure(resultCallback, e)
        }
    }
}
