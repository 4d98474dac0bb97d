/*
 * A suspending helper that only logs that it entered the coroutine, then returns.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.log

internal suspend fun deleteDeviceBySnTask() {
    log(ZenlavexSdkCtrlImpl::class.java.simpleName, "deleteDeviceBySn,进入协程")
    return
}
