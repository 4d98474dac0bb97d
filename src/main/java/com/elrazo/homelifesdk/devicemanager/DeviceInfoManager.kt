/*
 * Copies house, room and image fields from an existing device onto another object, so a fresh
 * instance keeps the location and picture data of the known one.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.bean.HLDeviceDetail

object DeviceInfoManager {
    /**
     * Mutates and returns deviceDetail; when device is null, nothing is copied and deviceDetail
     * comes back unchanged.
     */
    fun copyInfo(device: HLDevice?, deviceDetail: HLDeviceDetail) : HLDeviceDetail{
        device?.let {
            deviceDetail.houseId = device.houseId
            deviceDetail.roomId = device.roomId
            deviceDetail.roomName = device.roomName
            deviceDetail.roomType = device.roomType
            deviceDetail.image = device.image
        }
        return deviceDetail
    }


    /**
     * Also overwrites deviceId and deviceNo, so afterwards the target maps to the same session key
     * as originDevice; the target object itself is returned.
     */
    fun copyInfo(targetDevice: HLDevice,originDevice: HLDevice): HLDevice {
        targetDevice.deviceId = originDevice.deviceId
        targetDevice.deviceNo = originDevice.deviceNo
        targetDevice.houseId = originDevice.houseId
        targetDevice.roomId = originDevice.roomId
        targetDevice.roomName = originDevice.roomName
        targetDevice.roomType = originDevice.roomType
        targetDevice.image = originDevice.image
        return targetDevice
    }
}
