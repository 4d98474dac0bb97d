/*
 * Reports a failed response by logging its error code and message, then calling onError on the
 * caller's current dispatcher without switching threads itself.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log

/**
 * response失败处理
 */
internal suspend fun checkResponseFailure(response: BaseResponse<*>, failedCallBack: IHLResultCallback<*>) {
    log(HLDHManager::class.java.simpleName, "#checkResponse,${response.errorCode},${response.errorMsg}")
    // A null errorCode falls back to "1001002"; otherwise the number is turned into a string, so
    // errorCode 500 becomes "500".
    failedCallBack.onError(
            response.errorCode?.toString() ?: "1001002",
            response.errorMsg
    )
}
