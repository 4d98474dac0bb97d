/*
 * Declares doorbell, chime, call log, sensitivity, SD card and bind-status operations, each
 * reporting through a nullable IHLResultCallback. The implementation is stored and fetched through
 * SdkCtrlManager.
 */
package com.elrazo.homelifesdk.sdkmanager

import com.elrazo.homelifesdk.bean.CallLogModel
import com.elrazo.homelifesdk.callback.IHLResultCallback

interface IEzvizSdkCtrl {

    /**
     * needGetDevice is nullable, so callers may pass null as well as true or false.
     */
    fun login(needGetDevice:Boolean?,callBack: IHLResultCallback<String>)

    fun addEZVIZDevice(devSn: String,safeCode:String,houseId:String,deviceTypeId: String,roomId:String?,callBack: IHLResultCallback<Any>)

    fun unbindEzvizChimeWithDoorBellID(doorbellId: String, callBack: IHLResultCallback<Any>)

    fun bindEzvizChimeWithDoorBellID(doorbellId: String,chimeId:String, callBack: IHLResultCallback<Any>)

    /**
     * Paging values and the answer filter are passed as Strings, not numbers.
     */
    fun ezvizCallLog(deviceId: String,pageNum:String,pageSize:String,answer:String?, callBack: IHLResultCallback<List<CallLogModel>>)

    /**
     * Answer and hang-up take a call log id rather than a device serial.
     */
    fun ezvizCallAnswer(callLogId: String,  callBack: IHLResultCallback<Any>)

    fun ezvizCallHangUp(callLogId: String, callBack: IHLResultCallback<Any>)

    fun ezvizSensitiveSet(devSn: String,value:String, callBack: IHLResultCallback<Any>)

    fun ezvizSensitiveGet(devSn: String, callBack: IHLResultCallback<String>)

    fun formatSDCard(deviceSn: String,callBack: IHLResultCallback<Any>)

    fun checkDeviceSDStatus(deviceSn: String,callBack: IHLResultCallback<Int>)

    //萤石设备绑定状态查询
    fun checkDeviceBindStatus(devSn: String, deviceType: String, callBack: IHLResultCallback<Int>)


}
