/*
 * Reports a house-edit error response to the callback, if one was given, with errorCode turned
 * into a string and errorMsg as the message.
 */
package com.elrazo.homelifesdk.homemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun HLHomeManager.editHouseResponseError(
    resultCallback: IHLResultCallback<Any>?,
    response: BaseResponse<JsonObject>
) {
    resultCallback?.onError("${response.errorCode}", response.errorMsg)
}
