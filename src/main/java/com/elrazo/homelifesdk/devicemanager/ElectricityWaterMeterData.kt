/*
 * Fetches a device's last meter readings through RetrofitUtil and reports the result to the
 * callback. The response is passed to HLDeviceManager.doCheckResponse, with the main-thread
 * handler as its block.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询电表水表上一次抄表数
 */
internal suspend fun doElectricityWaterMeterData(deviceTypeId: String, mode: String, deviceId: String, callBack: IHLResultCallback<List<String>>) {
    try {
        val response = RetrofitUtil.electricityWaterMeterData(deviceTypeId, mode, deviceId)
        HLDeviceManager.doCheckResponse(response, callBack) {
            handleElectricityWaterMeterResponse(response, callBack)
        }
    } catch (e: Throwable) {
        // Any throwable from the request or the check is reported on the main dispatcher.
        withContext(Dispatchers.Main) {
            notifyElectricityWaterMeterError(callBack, e)
        }
    }
}
