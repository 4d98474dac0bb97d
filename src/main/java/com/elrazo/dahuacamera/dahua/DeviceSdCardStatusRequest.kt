/*
 * Fetches the device's SD-card status over the network, hands a passing response to the success
 * handler, and routes anything thrown to the error handler.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil

suspend fun deviceSdCardStatusRequest(devSn: String, callBack: IHLResultCallback<String>) {
    try {
        val response = RetrofitUtil.getDeviceSDCardStatus(devSn)
        HLDHManager.checkResponse(response, callBack) {
            //成功，处理数据
            deviceSdCardStatusHandle(response, callBack)
        }
    } catch (e: Throwable) {
        //异常
        deviceSdCardStatusError(callBack, e)
    }
}
