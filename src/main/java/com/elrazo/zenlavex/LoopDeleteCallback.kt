/*
 * Drives one step of a sequential device deletion. However the delete of the device at index ends,
 * a log report is sent and loopDelete is called again for index + 1 with the same list and the
 * same final result function. The Boolean passed to loopDelete is false after a success and true
 * after an error.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.util.LogReportManager
import com.zenlavex.homemate.bo.Device

internal class LoopDeleteCallback(
    private val devices: List<Device>,
    private val index: Int,
    private val result: (Boolean) -> Unit
) :
    IHLResultCallback<Any> {
    override fun onSuccess(success: Any?) {
        log(ZenlavexSdkCtrlImpl::class.java.simpleName, "#loopDelete, 小方子设备删除成功")

        LogReportManager.startReportLog(
            LogReportBean(
                errorCode = "0000000", message = "删除小方子设备成功"
            )
        )

        ZenlavexSdkCtrlImpl.loopDelete(devices, index + 1, false, result)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        LogReportManager.startReportLog(
            LogReportBean(
                errorCode = errorCode ?: "0000000",
                message = "删除小方子设备失败:$errorMessage"
            )
        )

        ZenlavexSdkCtrlImpl.loopDelete(devices, index + 1, true, result)
    }
}
