/*
 * Passes an unbind response's data to onSuccess on the main thread, so run must be called from a
 * coroutine.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLDHUnBindDeviceInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DhUnBindSuccessTask(private val callBack: IHLResultCallback<HLDHUnBindDeviceInfo>, private val response: BaseResponse<HLDHUnBindDeviceInfo?>) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            callBack.onSuccess(response.data)
        }
    }
}
