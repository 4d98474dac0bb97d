/*
 * Sends a new room order to the server and reports success or failure to the optional callback on
 * the main thread. The room ids are placed under the key roomIds with RequestArgs, and the
 * resulting originMaps becomes the body for sortRooms. A failed reply is logged with its code and
 * message. A throwable is logged and mapped to code "1001002".
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.sortRoomsRequest(
    roomIds: Array<String>,
    resultCallback: IHLResultCallback<Any>?,
) {
    try {
        // 构建请求参数
        val requestArgs = RequestArgs.Builder()
            .addIgnoreNullValue("roomIds", roomIds)
            .build()
        val allParams = requestArgs.originMaps

        val responseBaseBean: BaseResponse<Any> = RetrofitUtil.sortRooms(allParams)

        if (responseBaseBean.responseSuccess()) {
            withContext(Dispatchers.Main) {
                // No result value is passed on success, only null.
                resultCallback?.onSuccess(null)
            }
        } else {
            log(HLHomeManager::class.java.simpleName, "add room error:${responseBaseBean.errorCode},${responseBaseBean.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError(
                    responseBaseBean.errorCode.toString(), responseBaseBean.errorMsg
                )
            }
        }
    } catch (throwable: Throwable) {
        // Catches Throwable, which is broader than the Exception used elsewhere, so Errors are
        // also reported through onError.
        log("HLAccountManager", "#exception:${throwable.message}")
        withContext(Dispatchers.Main) {
            resultCallback?.onError(
                "1001002",
                throwable.message
            )
        }
    }
}
