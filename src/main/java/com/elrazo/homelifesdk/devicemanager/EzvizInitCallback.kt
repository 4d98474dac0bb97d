/*
 * Handles the result of the vendor SDK init for Ezviz devices: both paths first pass the shared
 * counter's current value to doCalculate, then set ezvizInitStatus to 1 on success or 0 on
 * failure, the latter making the next refresh retry init.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlin.jvm.internal.Ref

internal class EzvizInitCallback(
    private val initOverSign: Ref.IntRef,
    private val callBack: IHLResultCallback<List<HLDevice>>,
    private val alarmLists: MutableList<HLDevice>
) : IHLResultCallback<Any> {

    override fun onSuccess(result: Any?) {
        HLDeviceManager.doCalculate(initOverSign.element, callBack, alarmLists)
        HLDeviceManager.ezvizInitStatus = 1
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        HLDeviceManager.doCalculate(initOverSign.element, callBack, alarmLists)
        HLDeviceManager.ezvizInitStatus = 0
    }
}
