/*
 * Forwards a failed schedule response to the caller. The numeric error code is turned into a
 * string and sent with the server's message.
 */
package com.elrazo.homelifesdk.homemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun notifyCronDetailError(
    resultCallback: IHLResultCallback<Any>?,
    response: BaseResponse<JsonObject>
) {
    resultCallback?.onError(response.errorCode.toString(), response.errorMsg)
}
