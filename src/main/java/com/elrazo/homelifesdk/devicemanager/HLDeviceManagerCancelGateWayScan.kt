/*
 * Asks the server to cancel sub-device scanning for the gateway with this id. The reply goes to
 * doCheckResponse, with cancelGateWayScanResponse as the follow-up. Any exception goes to
 * cancelGateWayScanError on the main dispatcher.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 取消涂鸦Wifi子设备扫码
 * -- 启动协程
 * @param id 网关设备ID
 * @param callBack 结果回调
 */
internal suspend fun HLDeviceManager.doCancelGateWayScan(id: String, callBack: IHLResultCallback<Any>) {
    try {
        // If the reply is of another type, this cast throws and ends in the error callback.
        val response = RetrofitUtil.cancelGateWayScan(id) as BaseResponse<*>

        // 检查返回值是否正确
        doCheckResponse(response, callBack) {
            // 请求完成后的数据解析
            cancelGateWayScanResponse(it, callBack)
        }

    } catch (t: Throwable) {
        withContext(Dispatchers.Main) {
            // 错误回调
            cancelGateWayScanError(callBack, t)
        }
    }
}
