/*
 * Declares operations on devices addressed by serial number, with results arriving in three
 * styles. Login calls take a (loginStatus, msg) lambda. Device and timer changes take a lambda
 * that receives an ILuckRequest. Status queries take a nullable IHLResultCallback. Several methods
 * are generic over the result or timer detail type, which the interface leaves unconstrained.
 */
package com.elrazo.homelifesdk.sdkmanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.callback.ILuckRequest
import com.zenlavex.homemate.bo.DeviceStatus

interface IZenlavexSdkCtrl {

    fun checkLogin(loginCallBack: (loginStatus:Int,msg:String?)->Unit)

    fun <T: Any> getBrandLists(type: Int, callback: IHLResultCallback<T>)

    fun <T: Any> getDeviceDetailBySn(deviceSn: String, callback: IHLResultCallback<T>)

    fun deleteDeviceBySn(devSn: String, luckRequest: ((iLuckyRequest: ILuckRequest) -> Unit))

    fun updateDeviceNameBySn(devSn: String, devNewName: String, luckRequest: ((iLuckyRequest: ILuckRequest) -> Unit))

    /**
     * The timer detail is a generic T here, as it is in the create, activate and delete methods.
     */
    fun <T> modifyZenlavexPlugTimer(devSn: String, timeDetail: T, luckRequest: ((iLuckyRequest: ILuckRequest) -> Unit))

    fun <T> createZenlavexPlugTimer(devSn: String, timeDetail: T, luckRequest: ((iLuckyRequest: ILuckRequest) -> Unit))

    fun getZenlavexPlugTimerLists(devSn: String, luckRequest: ((iLuckyRequest: ILuckRequest) -> Unit))

    fun <T> activeTimingTaskStatus(devSn: String, timeDetail: T, luckRequest: ((iLuckyRequest: ILuckRequest) -> Unit))

    fun ctrlZenlavexPlugSwitch(hlDevice: HLDevice, luckRequest: ((iLuckyRequest: ILuckRequest) -> Unit))

    /**
     * Both account arguments default to null, so callers may pass only the callback.
     */
    fun loginLucky(testAccount: String? = null, testPwd: String? = null, loginCallBack: (loginStatus:Int,msg:String?) -> Unit)

    fun login(email: String, password: String, loginCallBack: (loginStatus:Int,msg:String?) -> Unit)

    //获取项目设备在线状态
    fun refreshDevStatus()

    fun checkZenlavexPlugStatus(devSn: String, luckRequest: IHLResultCallback<DeviceStatus>)

    fun deleteDeviceFromZenlavex(devSn:String, luckRequest: IHLResultCallback<Any>)

    fun <T> deleteZenlavexPlugTimer(devSn:String, timeDetail: T, luckRequest: ((iLuckyRequest: ILuckRequest) -> Unit))

    fun checkXiaoFangStatus(devSn:String,  luckRequest: IHLResultCallback<Int>)

    fun getDeviceIdByUid(devUid:String,  luckRequest: IHLResultCallback<String>)
}
