/*
 * In-memory device cache indexed twice, by deviceNo and by non-empty deviceSn. It is filled from
 * whole lists or single updates and emptied by clearCacheDevice.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevice

class DeviceManagerSession {
    /**
     * Keyed by deviceNo, which checkDeviceById and removeDeviceById take as their id.
     */
    private val devIdMaps: HashMap<String,HLDevice> = HashMap()
    /**
     * Map key value :deviceSn
     */
    private val devSnMaps: HashMap<String,HLDevice> = HashMap()

    /**
     * Adds or overwrites entries without clearing first, so devices missing from deviceLists stay
     * cached; null or empty serials are left out of devSnMaps.
     */
    fun deviceListsRefresh(deviceLists: MutableList<HLDevice>){
        deviceLists.forEach {
            devIdMaps[it.deviceNo] = it

            if (it.deviceSn?.isNotEmpty() == true) {
                devSnMaps[it.deviceSn!!] = it
            }
        }
    }

    fun checkDeviceById(id : String) : HLDevice? = devIdMaps[id]

    fun checkDeviceBySn(sn : String) : HLDevice? = devSnMaps[sn]

    /**
     * Drops the deviceNo entry and the devSnMaps entry of its serial.
     */
    fun removeDeviceById(id: String) : Boolean = devIdMaps.remove(id)?.also { it.deviceSn?.let(devSnMaps::remove) } != null

    fun refreshSomeOneDevice(device: HLDevice){
        devIdMaps[device.deviceNo] = device
        if (device.deviceSn?.isNotEmpty() == true) {
            devSnMaps[device.deviceSn!!] = device
        }
    }

    /**
     * Results come grouped in the order of deviceTypeIds; a repeated type id adds its matching
     * devices again.
     */
    fun getDevicesByTypeId(deviceTypeIds: ArrayList<String>): List<HLDevice> {
        val list: ArrayList<HLDevice> = arrayListOf()
        deviceTypeIds.forEach { typeId ->
            devIdMaps.forEach { (key: String, value: HLDevice) ->
                if (value.deviceTypeId == typeId) {
                    list.add(value)
                }
            }
        }

        return list
    }


    fun clearCacheDevice(){
        devIdMaps.clear()
        devSnMaps.clear()
    }
}
