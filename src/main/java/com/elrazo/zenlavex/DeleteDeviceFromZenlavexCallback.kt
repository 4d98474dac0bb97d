/*
 * Turns a Boolean delete outcome into the next step: true continues with
 * ZenlavexSdkCtrlImpl.deleteXForPlug for the same device and callback, and false reports error
 * 1001002 to that callback.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.zenlavex.homemate.bo.Device

internal class DeleteDeviceFromZenlavexCallback(private val device: Device, private val luckRequest: IHLResultCallback<Any>) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            ZenlavexSdkCtrlImpl.deleteXForPlug(device, luckRequest)
        } else {
            luckRequest.onError("1001002", "device delete failed.")
        }
    }
}
