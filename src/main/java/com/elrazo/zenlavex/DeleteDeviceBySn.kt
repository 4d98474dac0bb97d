/*
 * A suspending helper that logs that it entered the coroutine, then deletes the device with the
 * given serial through deleteDeviceFromZenlavex and answers LuckSuccess(0) or LuckFailed(-1).
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.ILuckRequest
import com.elrazo.homelifesdk.log

internal suspend fun deleteDeviceBySnTask(devSn: String, luckRequest: (ILuckRequest) -> Unit) {
    log(ZenlavexSdkCtrlImpl::class.java.simpleName, "deleteDeviceBySn,进入协程")
    ZenlavexSdkCtrlImpl.deleteDeviceFromZenlavex(devSn, LuckResultCallback(luckRequest))
    return
}
