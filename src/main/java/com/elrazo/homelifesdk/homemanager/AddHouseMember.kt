/*
 * Asks the server to add the given user to the given house and reports the result to an optional
 * callback on the main dispatcher. It follows the same three paths as addHouse: null on success,
 * the logged response code and message on a server failure, and "1001002" with the exception
 * message when an exception is thrown.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addHouseMemberRequest(
    userName: String,
    houseId: String,
    resultCallback: IHLResultCallback<Any>?,
) {
    try {
        // Both values are non-null, so a plain map is enough here; the request key is "username",
        // not the parameter's spelling.
        val map = hashMapOf(
            "username" to userName,
            "houseId" to houseId
        )
        val response = RetrofitUtil.addHouseMember(map)
        if (response.responseSuccess()) {
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(null)
            }
        } else {
            log("HLHomeManager", "add house member error:${response.errorCode},${response.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError("${response.errorCode}", response.errorMsg)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", e.message)
        }
    }
}
