/*
 * Registers a new device under a house and room, sending its identifiers and gateway flag as
 * request arguments, and reports the outcome on the main thread through the optional callback.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun doAddDeviceV2(
        houseId: String, roomId: String, deviceTypeId: String,
        udid: String, mac: String, sn: String,
        code: String, parentId: String, isGateway: Boolean,
        callBack: IHLResultCallback<Any>?
) {
    try {
        val args = RequestArgs.Builder()
                .add("deviceTypeId", deviceTypeId)
                .add("udid", udid)
                .add("mac", mac)
                .add("sn", sn)
                .add("code", code)
                .add("parentId", parentId)
                .add("isGateway", isGateway)
                .build()
        val response = RetrofitUtil.addDeviceV2(houseId, roomId, args.stringMaps)
        // The block runs when doCheckResponseV2 accepts the response, and it posts onSuccess with
        // a null result to the main thread.
        HLDeviceManager.doCheckResponseV2(response, callBack) {
            GlobalScope.launch(Dispatchers.Main) {
                callBack?.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        // Any throwable from building, sending or checking the request becomes error 1001002 with
        // its message.
        withContext(Dispatchers.Main) {
            callBack?.onError("1001002", e.message)
        }
    }
}
