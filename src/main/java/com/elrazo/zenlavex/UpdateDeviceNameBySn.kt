/*
 * Renames the Zenlavex device with the given serial through modifyZenlavexDeviceInfo and answers
 * LuckSuccess(0) or LuckFailed(-1).
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.callback.ILuckRequest
import com.elrazo.homelifesdk.callback.LuckFailed
import com.elrazo.homelifesdk.callback.LuckSuccess
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateDeviceNameBySnTask(devSn: String, devNewName: String, luckRequest: (ILuckRequest) -> Unit) {
    ZenlavexSdkCtrlImpl.modifyZenlavexDeviceInfo(devSn, devNewName, object : IHLResultCallback<Any> {
        override fun onSuccess(result: Any?) = luckRequest.invoke(LuckSuccess(0))

        override fun onError(errorCode: String?, errorMessage: String?) = luckRequest.invoke(LuckFailed(-1))
    })
}
