/*
 * Handles the result of the vendor SDK init started for Dh devices. Both paths pass the shared
 * counter's current value to doCalculate. Success sets status 1 after that call. Failure sets
 * status 0 before it, so the next device list refresh sees 0 and starts init again.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlin.jvm.internal.Ref

/**
 * DH初始化结果回调
 * @param initOverSign Ref.IntRef
 * @param callBack IHLResultCallback<List<HLDevice>>
 * @param alarmLists MutableList<HLDevice>
 */
internal class DhInitCallback(
    private val initOverSign: Ref.IntRef,
    private val callBack: IHLResultCallback<List<HLDevice>>,
    private val alarmLists: MutableList<HLDevice>
) : IHLResultCallback<Any> {

    override fun onSuccess(result: Any?) {
        HLDeviceManager.doCalculate(initOverSign.element, callBack, alarmLists)
        HLDeviceManager.dhInitStatus = 1
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        HLDeviceManager.dhInitStatus = 0
        HLDeviceManager.doCalculate(initOverSign.element, callBack, alarmLists)
    }
}
