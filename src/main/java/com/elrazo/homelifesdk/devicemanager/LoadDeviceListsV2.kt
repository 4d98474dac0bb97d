/*
 * Fetches the device list for one house and room, passes the response to
 * HLDeviceManager.doCheckResponseV2, and on success hands the whole response and callback to
 * handleDeviceListResponse.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doGetDeviceListsV2(
    houseId: String,
    roomId: String,
    callBack: IHLResultCallback<List<HLDevice>>
) {
    try {
        val responseV2 = RetrofitUtil.getDeviceListsV2(houseId, roomId)
        HLDeviceManager.doCheckResponseV2(responseV2, callBack) { successData ->
            HLDeviceManager.handleDeviceListResponse(responseV2,callBack)
        }
    } catch (exception: Throwable) {
        // Any throwable, including a failed request, goes to reportDeviceListError on the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            HLDeviceManager.reportDeviceListError(callBack,exception)
        }
    }
}
