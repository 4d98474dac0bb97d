/*
 * Passes an already received response's data straight to callBack.onSuccess on the calling thread,
 * without sending or checking any request.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLDevDelete
import com.elrazo.homelifesdk.callback.IHLResultCallback

class DeleteDeviceSuccessCoroutine(private val callBack: IHLResultCallback<HLDevDelete>,
                                   private val response: BaseResponse<HLDevDelete>) {
    operator fun invoke() {
        callBack.onSuccess(response.data)
    }
}
