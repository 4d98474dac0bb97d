/*
 * Sends a request that assigns a set of devices to a house member, then reports the outcome to the
 * optional callback on the main thread. The arguments are packed into a map and posted through
 * RetrofitUtil. The reply is checked with responseSuccess. Any exception thrown while building or
 * sending becomes an error with the fixed code "1001002".
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.setDevicesHouseMemberRequest(houseMemberId: String,
                                                      houseId: String,
                                                      addType: Int,
                                                      deviceIds: Array<String>,
                                                      resultCallback: IHLResultCallback<Any>?) {
    try {

        // The request body uses the keys id, houseId, addType and deviceIds, and the array is
        // stored as given.
        val addHouseArgs = hashMapOf<String, Any>()
        addHouseArgs["id"] = houseMemberId
        addHouseArgs["houseId"] = houseId
        addHouseArgs["addType"] = addType
        addHouseArgs["deviceIds"] = deviceIds

        val responseInfo = RetrofitUtil.setDevicesHouseMember(addHouseArgs)

        if (responseInfo.responseSuccess()) {
            //成功

            withContext(Dispatchers.Main) {
                // Success carries no payload, so callers always receive null.
                resultCallback?.onSuccess(null)
            }

        } else {
            log(HLHomeManager::class.java.simpleName, "set house member devices error:${responseInfo.errorCode}," +
                "${responseInfo.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError(responseInfo.errorCode.toString(), responseInfo.errorMsg)
            }
        }
    } catch (e: Exception) {
        // Only Exception is caught here, so a thrown Error propagates instead of reaching the
        // callback.
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", e.message)
        }
    }
}
