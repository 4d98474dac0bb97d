/*
 * Reports a failed device-list response to the optional callback on the main thread, with
 * errorCode converted by toString and errorMsg passed as it is.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryDevicesHouseMemberError(callback: IHLResultCallback<List<HLDevice>>?, response: BaseResponse<List<HLDevice>>) {
    withContext(Dispatchers.Main) {
        callback?.onError(response.errorCode.toString(),response.errorMsg)
    }
}
