/*
 * Reports a failed bind-status response through onError, passing the server's error code as a
 * string along with its message.
 */
package com.elrazo.ezviz

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class EzvizDeviceBindStatusError(private val callBack: IHLResultCallback<HLEzvizBindStatus>,
    private val response: BaseResponse<JsonObject?>


) {
    suspend fun invoke() {
        callBack.onError(response.errorCode.toString(), response.errorMsg)
    }
}
