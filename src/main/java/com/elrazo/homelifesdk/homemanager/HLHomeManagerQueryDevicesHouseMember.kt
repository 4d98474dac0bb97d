/*
 * Asks the server, via RetrofitUtil, for the devices tied to one house and delivers the outcome to
 * the optional callback on the Main dispatcher. A null callback still runs the request but drops
 * the result.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryDevicesHouseMemberRequest(houseId: String, resultCallback: IHLResultCallback<List<HLDevice>>?) {
    try {
        val map = HashMap<String, String>()
        // The house id is the only entry in the request map.
        map["houseId"] = houseId

        val response = RetrofitUtil.queryDevicesHouseMember(map)

        if (response.responseSuccess()) {
            // 成功，直接应答
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(response.data)
            }
        } else {
            // On failure, the server code and message are logged first, then the code is passed to
            // onError as a string.
            log(HLHomeManager::class.java.simpleName, "query house member devices error:${response.errorCode},${response.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError(response.errorCode.toString(), response.errorMsg)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // Any thrown exception maps to this fixed code, and its message may be null.
            resultCallback?.onError("1001002", e.message)
        }
    }
}
