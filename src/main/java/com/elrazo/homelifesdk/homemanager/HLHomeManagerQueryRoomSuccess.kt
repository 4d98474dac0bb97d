/*
 * Passes a room response's data to the callback on the calling thread, and does nothing when the
 * callback is null.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLRoom
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun queryRoomSuccess(
    callback: IHLResultCallback<List<HLRoom>>?,
    response: BaseResponse<List<HLRoom>>
) {
    callback?.onSuccess(response.data)
}
