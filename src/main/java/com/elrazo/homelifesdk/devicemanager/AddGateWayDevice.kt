/*
 * Adds a gateway device through RetrofitUtil.addDeviceV2 and checks the response with
 * HLDeviceManager.doCheckResponseV2, reporting results on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * - 添加智能智能设备.
 *
 * @param "houseId" 房屋的ID.
 * @param "roomId" 房间的ID.
 * @param "deviceTypeId" 设备的类型ID.
 * @param "udid" 设备编号.
 * @param "mac" 设备的mac编码.
 */
internal suspend fun addGateWayDevice(houseId: String, roomId: String?, deviceTypeId: String, udid: String, mac: String, callBack: IHLResultCallback<Any>?) {
    try {
        // Only the type ID, udid and mac go in the map; houseId and roomId are passed to
        // addDeviceV2 as separate arguments, with a null roomId sent as "".
        val args = RequestArgs.Builder()
            .add("deviceTypeId", deviceTypeId)
            .add("udid", udid)
            .add("mac", mac).build().stringMaps

        HLDeviceManager.doCheckResponseV2(
            RetrofitUtil.addDeviceV2(houseId, roomId ?: "", args),
            callBack
        ) {
            // The success report is launched in GlobalScope instead of awaited, and nothing is
            // reported when callBack is null.
            GlobalScope.launch(Dispatchers.Main) {
                callBack?.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        // Errors use the same code, "1001002", as the DooYa add.
        withContext(Dispatchers.Main) {
            callBack?.onError("1001002", e.message)
        }
    }
}
