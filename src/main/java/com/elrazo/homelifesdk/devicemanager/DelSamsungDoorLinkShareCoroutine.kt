/*
 * Deletes the share named by shareId and reports the outcome to callBack on the main thread.
 * Success carries null data, and any thrown failure becomes code "1001002".
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelSamsungDoorLinkShareCoroutine(private val shareId: String,
                                       private val callBack: IHLResultCallback<Any>) {
    suspend operator fun invoke() {
        try {
            val response = RetrofitUtil.delSamsungDoorLinkShare(shareId)
            // doCheckResponse receives the success block.
            HLDeviceManager.doCheckResponse(response, callBack) {
                withContext(Dispatchers.Main) { callBack.onSuccess(null) }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) { callBack.onError("1001002", e.message) }
        }
    }
}
