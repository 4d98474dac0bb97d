/*
 * Sends the DooYa device details through RetrofitUtil.addDevice and hands the response to
 * HLDeviceManager.doCheckResponse, whose success block reports back on the main thread; any
 * throwable becomes an onError call.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * - 添加智能杜亚设备.
 *
 * @param "deviceSn" 设备序列号.
 * @param "deviceTypeId" 设备的类型ID.
 * @param "dooyaDeviceType" 设备类型.
 * @param "houseId" 房屋ID.
 * @param "roomId" 房间ID.
 */
internal suspend fun doAddDooYaDevice(deviceSn: String, deviceTypeId: String, dooyaDeviceType: String, houseId: String, roomId: String?, callBack: IHLResultCallback<Any>) {
    try {
        // A null roomId is sent as an empty string, so the roomId key is always in the map.
        val args = RequestArgs.Builder()
            .add("deviceSn", deviceSn)
            .add("deviceTypeId", deviceTypeId)
            .add("dooyaDeviceType", dooyaDeviceType)
            .add("houseId", houseId)
            .add("roomId", roomId ?: "").build().originMaps

        HLDeviceManager.doCheckResponse(
            RetrofitUtil.addDevice(args),
            callBack
        ) {
            // Success carries no payload, so the callback receives null.
            withContext(Dispatchers.Main) {
                callBack.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        // Failures while building the request or making the call are reported with code "1001002"
        // and the exception message.
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
