/*
 * The settings calls HLEzvizManager awaits: each asks the backend once and gives the reply as an
 * EzvizReply, or a failed Result when the request itself failed. They read the replies as their
 * callback-style siblings (ezvizSensitiveGet, ezvizDeviceBindStatus, SoundModeFetcher,
 * SetSoundModeTask, ezvizSensitiveSetRoutine) do.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil

/** A backend reply: success, its data, and on failure its code and message. */
internal data class EzvizReply<T>(val isSuccess: Boolean, val data: T?, val code: Int?, val message: String?)

private fun <T> BaseResponse<*>.reply(data: T?) = EzvizReply(responseSuccess(), data, errorCode, errorMsg)

/** The motion sensitivity, the value of the entry of type 0. */
internal suspend fun getEzvizSensitiveSetting(devSn: String) = runCatching {
    val response = RetrofitUtil.ezvizSensitiveGet(devSn)
    response.reply(response.data?.firstOrNull { it.asJsonObject.get("type")?.asInt == 0 }?.asJsonObject?.get("value")?.asString ?: "0")
}

internal suspend fun setEzvizSensitiveSetting(devSn: String, value: String) = runCatching {
    RetrofitUtil.ezvizSensitiveSet(RequestArgs.Builder().add("deviceSerial", devSn).add("value", value).build().stringMaps)
        .reply<Any>(null)
}

internal suspend fun getEzvizDeviceBindStatus(devSn: String) = runCatching {
    val response = RetrofitUtil.ezvizDeviceBindStatus(devSn)
    response.reply(HLEzvizBindStatus(response.data?.get("isMine")?.asBoolean ?: false, response.data?.get("isBind")?.asBoolean ?: false))
}

/** The alarm sound mode. */
internal suspend fun getEzvizSceneSetting(devSn: String) = runCatching {
    val response = RetrofitUtil.getEzvizSoundMode(devSn)
    response.reply(response.data?.alarmSoundMode)
}

internal suspend fun setEzvizSceneSetting(devSn: String, status: String) = runCatching {
    RetrofitUtil.setEzvizSoundMode(devSn, RequestArgs.Builder().add("type", status).build().stringMaps).reply<Any>(null)
}

internal fun ezvizCallHangUp(callLogId: String, callBack: IHLResultCallback<Any>) = EzvizCallHangUpLaunch(callLogId, callBack)()

internal fun addEZVIZDeviceLaunched(
    houseId: String, roomId: String, deviceTypeId: String, devSn: String, safeCode: String, callBack: IHLResultCallback<Any>
) = HLEzvizManager.addEZVIZDevice(devSn, safeCode, houseId, deviceTypeId, roomId, callBack)
