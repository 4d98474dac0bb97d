/*
 * Handles the result of an initialization request by recording status 1 on success or 0 on error
 * through zenlavexInitStatus. On success it also refreshes Zenlavex device status and swaps
 * zenlavexLists entries for the manager's current objects found by serial. Both paths then call
 * doCalculate.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager
import kotlin.jvm.internal.Ref

class DeviceListsV2InitCallback(
    val zenlavexLists: MutableList<HLDevice>,
    val initOverSign: Ref.IntRef,
    val callBack: IHLResultCallback<List<HLDevice>>,
    val alarmLists: List<HLDevice>
) : IHLResultCallback<Any> {
    override fun onSuccess(result: Any?) {
        HLDeviceManager.zenlavexInitStatus = 1
        log(HLDeviceManager::class.java.simpleName, "#刷新Orvibo设备")
        SdkCtrlManager.zenlavexSdkCtrl()?.refreshDevStatus()
        for ((index, device) in zenlavexLists.withIndex()) {
            //从sdk获取最新的设备略，替换当前设备
            val newDevice = HLDeviceManager.checkDeviceExistBySn(device.deviceSn ?: "")
            if (newDevice != null) {
                zenlavexLists[index] = newDevice
            }
        }
        // initOverSign.element is read when the callback fires, so any change made through the
        // shared reference is passed on.
        HLDeviceManager.doCalculate(initOverSign.element, callBack, alarmLists)
    }

    /**
     * On error no refresh happens and zenlavexLists keeps its entries as passed in.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        HLDeviceManager.zenlavexInitStatus = 0
        HLDeviceManager.doCalculate(initOverSign.element, callBack, alarmLists)
    }


}
