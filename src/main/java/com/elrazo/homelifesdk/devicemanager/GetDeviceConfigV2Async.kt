/*
 * Fetches a device's video configuration list and delivers it on the main thread. The device id is
 * first resolved against the cached session, then sent with the house, room and type to the
 * server, and the response is checked by HLDeviceManager.doCheckResponseV2. The callback is
 * nullable, so every notification is skipped when it is absent.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLViVoConfigBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 获取设备的视频数据
 * @param deviceId 设备id
 * @param houseId 房屋id
 * @param roomId 房间id
 * @param type 设备type，用来区分IPC设备类别
 */
internal suspend fun doGetDeviceConfigV2(
        deviceId: String,
        houseId: String,
        roomId: String,
        type: String,
        callBack: IHLResultCallback<List<HLViVoConfigBean>>?
) {
    try {
        // 特殊适配-设备id
        val deviceItem = HLDeviceManager.mDeviceSession?.checkDeviceById(deviceId)
        // If there is no session or no cached match, the caller's id is used unchanged.
        val realDeviceId = deviceItem?.let { it.deviceId } ?: deviceId

        val v2Response = RetrofitUtil.getDeviceConfigV2(houseId, roomId, realDeviceId, type)
        HLDeviceManager.doCheckResponseV2(v2Response, callBack) {
            // 响应主线程
            GlobalScope.launch(Dispatchers.Main) {
                callBack?.onSuccess(v2Response.data)
            }
        }
    } catch (t: Throwable) {
        withContext(Dispatchers.Main) {
            // Failures report the fixed code "1001002". The throwable's message may be null.
            callBack?.onError("1001002", t.message)
        }
    }
}
