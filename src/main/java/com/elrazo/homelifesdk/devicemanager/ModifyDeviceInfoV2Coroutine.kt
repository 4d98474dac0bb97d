/*
 * Sends a device-info update to the server and, inside the block handed to doCheckResponseV2,
 * copies the non-empty new values onto the cached device on the main thread. Any exception reaches
 * the callback on the main thread as error 1001002, including one from parsing a status string.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doModifyDeviceInfoV2(
    id: String,
    alarmStatus: String?,
    notifyStatus: String?,
    deviceName: String?,
    roomId: String?,
    image: String?,
    callBack: IHLResultCallback<Any>
) {
    try {
        // Looks up the cached device. When none is found, the raw id is used and the room and
        // house ids fall back to empty strings.
        val device = HLDeviceManager.mDeviceSession?.checkDeviceById(id)
        val realId = device?.deviceId ?: id
        val realRoomId = device?.roomId ?: ""
        val resId = device?.houseId ?: ""

        // Without a new value, the device's current status is sent again
        val mAlarmStatusInt = if (alarmStatus.isNullOrEmpty()) {
            // For example, a null alarmStatus with a cached status of "1" sends 1, and with no
            // cached device it sends 0. A non-numeric string throws and lands in the catch.
            device?.alarmStatus?.toInt() ?: 0
        } else alarmStatus.toInt()

        val mNotifyStatusInt = if (notifyStatus.isNullOrEmpty()) {
            device?.notifyStatus?.toInt() ?: 0
        } else notifyStatus.toInt()

        // The two status values are never null here, unlike the other three fields.
        val requestArgs = RequestArgs.Builder()
            .addIgnoreNullValue("deviceName", deviceName)
            .addIgnoreNullValue("alarmStatus", mAlarmStatusInt)
            .addIgnoreNullValue("notifyStatus", mNotifyStatusInt)
            .addIgnoreNullValue("roomId", roomId)
            .addIgnoreNullValue("image", image)
            .build()

        val response = RetrofitUtil.modifyDeviceInfoV2(resId, realRoomId, realId, requestArgs.originMaps)
        
        HLDeviceManager.doCheckResponseV2(response, callBack) {
            withContext(Dispatchers.Main) {
                // Only non-empty arguments overwrite the cache, so passing an empty string never
                // clears a cached field.
                if (!roomId.isNullOrEmpty()) device?.roomId = roomId
                if (!image.isNullOrEmpty()) device?.image = image
                if (!alarmStatus.isNullOrEmpty()) device?.alarmStatus = alarmStatus
                if (!notifyStatus.isNullOrEmpty()) device?.notifyStatus = notifyStatus

                if (!deviceName.isNullOrEmpty()) {
                    device?.deviceName = deviceName
                    // A status-change notice goes out only on a rename, not on room, image or
                    // status changes.
                    device?.let { HLDeviceManager.onDevStatusChange(it) }
                }
                callBack.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
