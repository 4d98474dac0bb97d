/*
 * Reports a failed room-list response's code and message to an optional callback, and a null
 * callback means nothing is reported.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLRoom
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun queryRoomError(
    callback: IHLResultCallback<List<HLRoom>>?,
    response: BaseResponse<List<HLRoom>>
) {
    // onError takes its code as text, so errorCode is converted to a string first.
    callback?.onError("" + response.errorCode, response.errorMsg)
}
