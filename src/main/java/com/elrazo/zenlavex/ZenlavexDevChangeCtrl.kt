/*
 * Applies pushed device status to the shared device manager: a DeviceStatus payload updates the
 * device found by serial number, and the manager is then notified through its change-callback
 * interface.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IDevChangeCallBack
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.devicemanager.devchange.IThirdPartChange
import com.elrazo.homelifesdk.log
import com.zenlavex.homemate.bo.DeviceStatus

class ZenlavexDevChangeCtrl: IThirdPartChange {

    override fun <T : Any?> onDevChange(devSn: String, data: T) {
        if (data is DeviceStatus) {
            // A null result means no device is registered under this serial, so nothing is updated
            // or notified and only an error line is logged.
            val hlDevice = HLDeviceManager.checkDeviceExistBySn(devSn)
            if (hlDevice != null) {
                hlDevice.isOnlineOffline = data.isOnline
                hlDevice.isEnable = data.value1 == 0
                hlDevice.isEnable = data.isOpen
                log("ZenlavexDevChangeCtrl", "#onDevChange," + devSn + ", " + data.isOnline)
                (HLDeviceManager as IDevChangeCallBack).onDevStatusChange(hlDevice)
            } else {
                log("ZenlavexDevChangeCtrl", "#Error: onDevChange,device sn is:" + devSn + ", but no HLDevice entity find.")
            }
        }
    }

    /**
     * The serial-only overload has no payload to apply and does nothing.
     */
    override fun onDevChange(devSn: String) {
    }

}
