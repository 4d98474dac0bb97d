/*
 * Sends an update for the device with the given id, with its optional fields collected into a map.
 * The outcome goes through callBack on the main dispatcher: success carries no payload, and every
 * failure shares one error code.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun doModifyDeviceInfo(
    id: String,
    houseId: String?,
    roomId: String?,
    deviceName: String?,
    description: String?,
    alarmStatus: String?,
    isFavorite: String?,
    notifyStatus: String?,
    callBack: IHLResultCallback<Any>
) {
    try {
        // Each optional argument is added under a fixed key through addIgnoreNullValue, and the
        // resulting originMaps is sent together with id.
        val maps = RequestArgs.Builder()
            .addIgnoreNullValue("houseId", houseId)
            .addIgnoreNullValue("roomId", roomId)
            .addIgnoreNullValue("deviceName", deviceName)
            .addIgnoreNullValue("description", description)
            .addIgnoreNullValue("alarmStatus", alarmStatus)
            .addIgnoreNullValue("isFavorite", isFavorite)
            .addIgnoreNullValue("notifyStatus", notifyStatus)
            .build().originMaps
        val rspModify = RetrofitUtil.modifyDeviceInfo(id, maps)
        HLDeviceManager.doCheckResponse(rspModify, callBack) {
            withContext(Dispatchers.Main) {
                // No response data is read, so onSuccess gets null, which the Any? callback type
                // allows.
                callBack.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        // Failures from building the map, the request or the success block all end here as
        // "1001002".
        withContext(Dispatchers.Main) {
            callBack.onError(
                "1001002",
                e.message
            )
        }
    }
}
