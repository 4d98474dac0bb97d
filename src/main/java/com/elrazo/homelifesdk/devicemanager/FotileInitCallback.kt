/*
 * Handles the result of the vendor SDK init that handleDeviceListResponse starts for fotile
 * devices. On success it marks init done and asks the SDK to update online state for the held
 * fotile list. It then swaps each entry for the manager's current object with the same serial and
 * passes the shared counter's current value to doCalculate. On failure it resets the status so the
 * next refresh starts init again.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager
import kotlin.jvm.internal.Ref

/**
 * SDK初始化结果回调
 */
internal class FotileInitCallback(
    private val fotileLists: MutableList<HLDevice>,
    private val initOverSign: Ref.IntRef,
    private val callBack: IHLResultCallback<List<HLDevice>>,
    private val alarmLists: MutableList<HLDevice>
) : IHLResultCallback<Any> {
    override fun onSuccess(result: Any?) {
        HLDeviceManager.fotileInitStatus = 1

        log("HLDeviceManager", "#刷新Fotile设备")
        // 刷新fotile的设备状态
        SdkCtrlManager.fotileSdkCtrl()?.updateDevOnline(fotileLists)

        // 刷新最新设备列表
        fotileLists.forEachIndexed { index, it ->
            HLDeviceManager.checkDeviceExistBySn(it.deviceSn ?: "")?.let { newDevice ->
                fotileLists[index] = newDevice
            }
        }

        HLDeviceManager.doCalculate(initOverSign.element, callBack, alarmLists)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        HLDeviceManager.fotileInitStatus = 0

        // Failure still reports to doCalculate, so this group is accounted for whether init worked
        // or not.
        HLDeviceManager.doCalculate(initOverSign.element, callBack, alarmLists)
    }
}
