/*
 * Keeps the Tuya devices of the logged-in home and carries their changes to the app's device layer:
 * an online change of a registered device goes to the cached HLDevice and to the device listeners,
 * and Tuya-type devices
 * the server still lists but the home no longer holds are deleted from the server.
 */
package com.elrazo.tuya

import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.log
import com.tuya.smart.sdk.bean.DeviceBean

internal object FotileDeviceManager {

    /** Device types of the Tuya SDK, as the device list groups them. */
    private val TUYA_TYPES = arrayListOf("53", "81", "83", "84", "85", "86", "87")

    private val devices = LinkedHashMap<String, DeviceBean>()

    val fotileDevChangeCtrl = FotileDevChangeCtrl()

    fun registerDevByHomeId(deviceList: List<DeviceBean>) {
        deviceList.forEach { devices[it.devId] = it }
    }

    /**
     * Deletes from the server each Tuya-type device whose serial is not in devIds; with notify the
     * device listeners also hear of each removal.
     */
    fun tellServerDeleteDevice(devIds: List<String>, notify: Boolean) {
        HLDeviceManager.getDeviceListByTypeId(TUYA_TYPES)?.filter { it.deviceSn !in devIds }?.forEach {
            "FotileDeviceManager".log("#tellServerDeleteDevice,${it.deviceSn}")
            HLDeviceManager.deleteDeviceV2(it.deviceNo, it.houseId ?: "", it.roomId ?: "", null)
            if (notify) HLDeviceManager.onDevRemove(it.deviceNo, it.deviceName ?: "")
        }
    }

    fun clear() {
        devices.clear()
    }

    class FotileDevChangeCtrl {
        fun onFotileDevOnline(devId: String, isOnline: Boolean?) {
            if (devId !in devices) return
            val online = isOnline == true
            HLDeviceManager.checkDeviceExistBySn(devId)?.let {
                it.isOnlineOffline = online
                HLDeviceManager.onDevOnLine(it.deviceNo, online)
            }
        }
    }
}
