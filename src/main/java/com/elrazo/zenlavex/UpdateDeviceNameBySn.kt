/*
 * Renames the Zenlavex device with the given serial through modifyZenlavexDeviceInfo and answers
 * LuckSuccess(0) or LuckFailed(-1).
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.ILuckRequest
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateDeviceNameBySnTask(devSn: String, devNewName: String, luckRequest: (ILuckRequest) -> Unit) {
    ZenlavexSdkCtrlImpl.modifyZenlavexDeviceInfo(devSn, devNewName, LuckResultCallback(luckRequest))
}
