/*
 * Sends a device delete request; the block given to doCheckResponse drops the device from the
 * session cache, then reports success on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevDelete
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Delete a device by [id]. */
internal suspend fun doDeleteDevice(id: String, callBack: IHLResultCallback<HLDevDelete>) {
    try {
        val response = RetrofitUtil.deleteDevice(id)
        HLDeviceManager.doCheckResponse(response, callBack) {
            HLDeviceManager.mDeviceSession?.removeDeviceById(id)
            withContext(Dispatchers.Main) { callBack.onSuccess(response.data) }
        }
    } catch (e: Throwable) {
        // Any throwable raised inside the try is reported on the main thread under the fixed code
        // "1001002".
        withContext(Dispatchers.Main) { callBack.onError("1001002", e.message) }
    }
}
