/*
 * Passes a server response's numeric error code, as a string, and its message to the optional
 * callback.
 */
package com.elrazo.homelifesdk.homemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun setDevicesHouseMemberError(resultCallback: IHLResultCallback<Any>?, res: BaseResponse<JsonObject>) {
    resultCallback?.onError(res.errorCode.toString(), res.errorMsg)
}
