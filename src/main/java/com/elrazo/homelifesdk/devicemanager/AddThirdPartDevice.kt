/*
 * Registers a third-party sub-device with the server and reports the result to the callback on the
 * main thread. A failure from any step is reported as error code "1001002".
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 添加第三方子设备至中心服务器
 */
internal suspend fun doAddThirdPartDevice(houseId:String,
                                        roomId: String?, deviceTypeId: String,
                                        devSn: String, callBack: IHLResultCallback<Any>
) {
    try {
        // A null roomId is sent as an empty string, and deviceTypeId and sn are added with add
        // rather than addIgnoreNullValue.
        val response = RetrofitUtil.addDeviceV2(houseId,
            roomId ?: "",
            RequestArgs.Builder().add("deviceTypeId", deviceTypeId)
                .add("sn", devSn).build().stringMaps)
        // The success block sends no data and always reports a null result.
        HLDeviceManager.doCheckResponseV2(response, callBack) {
            withContext(Dispatchers.Main) {
                callBack.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
