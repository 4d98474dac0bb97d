/*
 * Finishes a cancel-scan request that has passed its check by reporting success. The response
 * itself is never read.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 取消Wifi子设备扫码 -- 数据解析
 * @param response BaseResponse<*>
 * @param callBack IHLResultCallback<Any>
 */
internal suspend fun HLDeviceManager.cancelGateWayScanResponse(response: BaseResponse<*>, callBack: IHLResultCallback<Any>) {
    // The success callback always runs on Dispatchers.Main.
    withContext(Dispatchers.Main) {
        cancelGateWayScanMainSuccess(callBack)
    }
}
