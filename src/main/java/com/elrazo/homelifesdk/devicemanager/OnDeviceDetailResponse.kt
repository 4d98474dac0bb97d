/*
 * Merges a fetched device detail with the cached session device through DeviceInfoManager.copyInfo
 * and passes the result to the callback.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun onDeviceDetailResponse(response: BaseResponse<HLDeviceDetail>, id: String, callBack: IHLResultCallback<HLDeviceDetail>) {
    response.data?.let { detail ->
        // the cached device may be missing; copyInfo then gets null
        val item = HLDeviceManager.mDeviceSession?.checkDeviceById(id)
        callBack.onSuccess(DeviceInfoManager.copyInfo(item, detail))
    } ?: run {
        // A response without data still counts as success and passes null on.
        callBack.onSuccess(response.data)
    }
}
