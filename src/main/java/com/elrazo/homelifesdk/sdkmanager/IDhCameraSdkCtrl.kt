/*
 * Declares camera operations for devices addressed by serial number. Each operation reports its
 * outcome asynchronously through a nullable IHLResultCallback, typed to the expected result.
 * checkLoginStatus is the only synchronous member. An implementation becomes reachable through
 * SdkCtrlManager.dhSdkCtrl once it is passed to saveInstance.
 */
package com.elrazo.homelifesdk.sdkmanager

import com.elrazo.homelifesdk.bean.Cloud
import com.elrazo.homelifesdk.bean.DHAlarmParams
import com.elrazo.homelifesdk.bean.DHDevVersion
import com.elrazo.homelifesdk.bean.DHScanWifiModel
import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.bean.DHTimePeroidModel
import com.elrazo.homelifesdk.bean.DHUpgradeStatus
import com.elrazo.homelifesdk.bean.HLDHUnBindDeviceInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback

interface IDhCameraSdkCtrl {

    fun login(callBack: IHLResultCallback<String>)
    /**
     * Binds the device to the given house, room and device type. The callback carries no typed
     * result.
     */
    fun addDHDevice(
        devSn: String,
        houseId: String,
        deviceTypeId: String,
        roomId: String?,
        callBack: IHLResultCallback<Any>
    )

    fun queryDeviceInfo(devSn: String,callBack: IHLResultCallback<DHDevVersion>)

    /**
     * The alarm switch is read back as an Int but written by modifyDeviceAlarm as a Boolean, so
     * callers have to map between the two.
     */
    fun queryDeviceAlarm(devSn: String, callBack: IHLResultCallback<Int>)

    fun modifyDeviceAlarm(
        devSn: String,
        switchStatus: Boolean,
        callBack: IHLResultCallback<Any>
    )

    /**
     * Returns the alarm parameters as one DHAlarmParams object, while the setters below write
     * region and sensitivity separately as Strings.
     */
    fun queryDeviceAlarmParam(devSn: String,  callBack: IHLResultCallback<DHAlarmParams>)

    //设置移动侦测区域
    fun setDeviceAlarmRegion(
        devSn: String,
        region: String,
        callBack: IHLResultCallback<Any>
    )
    //设置移动侦测灵敏度
    fun setDeviceAlarmSensitivity(
        devSn: String,
        sensitive: String,
        callBack: IHLResultCallback<Any>
    )

    //设备移动侦测布防计划
    fun setAlarmPlanConfig(
        devSn: String,
        timePlanLists: List<DHTimePeroidModel>,
        callBack: IHLResultCallback<Any>
    )

    // 设备布防计划查询
    fun deviceAlarmPlan(
        devSn: String,
        callBack: IHLResultCallback<List<DHTimePeroidModel>>
    )

    /**
     * The untyped callback carries no progress. queryUpgradeStatus reports that separately as a
     * DHUpgradeStatus.
     */
    fun upgradeDevice(devSn: String, callBack: IHLResultCallback<Any>)

    //摄像机云台上、下、左、右、停止控制，不能同时使用两种操作。恢复默认，恢复预置点，校正，恢复云台、雨刷默认设置
    //上：00 下：01 左：02 右：03 停止：10 恢复默认：32 恢复预置点：33 校正：35 恢复云台、雨刷默认设置：36
    fun ctrlPtz(
        devSn: String,
        cloud: Cloud,
        duration: String,
        callBack: IHLResultCallback<Any>
    )

    fun queryUpgradeStatus(devSn: String,  callBack: IHLResultCallback<DHUpgradeStatus>)

    /**
     * Both SD card calls return their result as a plain String.
     */
    fun recoverSDCard(devSn: String, callBack: IHLResultCallback<String>)

    fun getDeviceSDCardStatus(devSn: String, callBack: IHLResultCallback<String>)

    //本地录像查询总个数
    fun queryLocalRecordNum(devSn: String, dayStartTime: String, dayEndTime: String, callBack: IHLResultCallback<Int>)

    //分段查询录像列表
    fun queryRecordListsRange(devSn: String, dayStartTime: String, dayEndTime: String,range:String, callBack: IHLResultCallback<List<DHSdRecordModel>>)

    /**
     * The bind check reports a String, while unbinding details come back as an
     * HLDHUnBindDeviceInfo.
     */
    fun checkDeviceBindOrNot(devSn: String, callBack: IHLResultCallback<String>)

    //设备状态查询，设备离线，在线正常，关闭
    fun checkDeviceOnline(devSn: String, callBack: IHLResultCallback<Int>)

    fun dhUnBindDeviceInfo(devSn: String, callBack: IHLResultCallback<HLDHUnBindDeviceInfo>)

    /**
     * The reverse setting is written with a Boolean cmd but read back by frameReverseStatus as an
     * Int.
     */
    fun modifyReversStatus(devSn: String,cmd:Boolean, callBack: IHLResultCallback<Any>)
    fun frameReverseStatus(devSn: String, callBack: IHLResultCallback<Int>)

    fun queryTime(devSn: String, callBack: IHLResultCallback<String>)
    /**
     * Takes no time argument, only the device serial.
     */
    fun correctionTime(devSn: String, callBack: IHLResultCallback<Any>)

    fun currentDeviceWifiInfo(devSn: String, callBack: IHLResultCallback<String>)
    /**
     * Each DHScanWifiModel in this list is what changeWifiConnect expects, together with that
     * network's password.
     */
    fun wifiAround(devSn: String,  callBack: IHLResultCallback<List<DHScanWifiModel>>)
    fun changeWifiConnect(devSn: String,wifiModel:DHScanWifiModel,pwd:String?,callBack: IHLResultCallback<Any>)
    /**
     * Returns its Boolean directly rather than through a callback, so it can gate other calls
     * synchronously.
     */
    fun checkLoginStatus():Boolean

    // 大华设备 获取每个月的录像视频
    fun getMonthRecords(devSn: String,month:Int,year:Int,callBack: IHLResultCallback<List<Boolean>>)


}
