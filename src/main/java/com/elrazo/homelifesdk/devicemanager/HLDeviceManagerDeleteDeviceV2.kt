/*
 * Resolves ids through the session cache, sends the v2 delete, and lets doCheckResponseV2 decide
 * whether the success block runs; anything thrown here reaches the callback on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevDelete
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delete a device through the v2 request.
 *
 * The device, room and house ids of the cached device are preferred over the given ones;
 * the given ids are used where the cache has none. On success the device is removed from
 * the cache by the given [deviceId] and the callback is invoked on `Dispatchers.Main`.
 */
internal suspend fun doDeleteDeviceV2(
    deviceId: String,
    roomId: String,
    houseId: String,
    callBack: IHLResultCallback<HLDevDelete>?
) {
    try {
        // A null session or an unknown id leaves cached null, so every id below falls back to its
        // argument.
        val cached = HLDeviceManager.mDeviceSession?.checkDeviceById(deviceId)
        val realDeviceId = cached?.deviceId ?: deviceId
        val realRoomId = cached?.roomId ?: roomId
        val realHouseId = cached?.houseId ?: houseId

        val response = RetrofitUtil.deleteDeviceV2(realHouseId, realRoomId, realDeviceId)
        HLDeviceManager.doCheckResponseV2(response, callBack) {
            // The cache key is the caller's deviceId, not realDeviceId.
            HLDeviceManager.mDeviceSession?.removeDeviceById(deviceId)
            // Success is posted in a new GlobalScope coroutine, not awaited, so this function can
            // return before onSuccess runs.
            GlobalScope.launch(Dispatchers.Main) {
                callBack?.onSuccess(response.data)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callBack?.onError(
                "1001002",
                e.message
            )
        }
    }
}
