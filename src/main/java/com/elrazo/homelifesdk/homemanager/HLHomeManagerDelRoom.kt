/*
 * Deletes a room through RetrofitUtil and reports the outcome to an optional callback on the main
 * dispatcher. A failed response passes its error code as a string along with its message, and a
 * thrown exception becomes code 1001002.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  删除房间信息
 */
suspend fun delRoomRequest(roomId: String, resultCallback: IHLResultCallback<Any>?) {
    try {
        val response = RetrofitUtil.delRoom(roomId)
        if (response.responseSuccess()) {
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(null)
            }
        } else {
            log("HLHomeManager", "delete room error:${response.errorCode},${response.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError("${response.errorCode}", response.errorMsg)
            }
        }
    } catch (throwable: Exception) {
        // Exceptions never leave this function; with a null callback they are silently dropped.
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", throwable.message)
        }
    }

}
