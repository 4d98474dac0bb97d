/*
 * Declares device add, delete and login operations with optional callbacks, plus updateDevOnline,
 * which takes a device list and reports nothing back.
 */
package com.elrazo.homelifesdk.sdkmanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback

interface IFotileSdkCtrl {
    fun addFotileDevice(devSn: String, houseId: String, deviceTypeId: String, roomId: String?, callBack: IHLResultCallback<Any>)

    fun login(loginCallBack: IHLResultCallback<Any>)

    fun deleteDevice(devSn: String, callBack: IHLResultCallback<Any>)

    fun updateDevOnline(deviceLists: List<HLDevice>)

}
