/*
 * Forwards the server's error from a quit-house response, converting its error code to a string
 * and passing the error message unchanged.
 */
package com.elrazo.homelifesdk.homemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class HLHomeManagerQuitHouseResponseErrorLambda(
    private val resultCallback: IHLResultCallback<Any>?,
    private val response: BaseResponse<JsonObject>
) {

    suspend operator fun invoke() {
        resultCallback?.onError(response.errorCode.toString(), response.errorMsg)
    }
}
