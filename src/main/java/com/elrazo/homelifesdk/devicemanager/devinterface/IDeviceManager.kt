/*
 * Declares the SDK's device operations: listing devices and device types, adding gateway and
 * vendor devices, sending control commands, editing device details, sharing door-lock passwords,
 * upgrading firmware, and querying meter and alarm data and vendor Wi-Fi setup. Almost every
 * operation is asynchronous and reports its outcome through an IHLResultCallback typed to the
 * expected payload. checkDeviceExistBySn and checkDeviceExistById instead return a nullable
 * HLDevice straight to the caller. Change notifications go to IDevChangeCallBack objects added
 * with registerDevListener and removed with unRegisterDevListener. Mitsubishi setup is linked by
 * type: mitsubishiQRCodeCheck yields the HLMitsubishiConfig that configMitsubishiWifiStart takes
 * as input.
 */
package com.elrazo.homelifesdk.devicemanager.devinterface

import com.elrazo.homelifesdk.bean.DeviceAlarmModel
import com.elrazo.homelifesdk.bean.DooYaDevDetailModel
import com.elrazo.homelifesdk.bean.DooYaDevModel
import com.elrazo.homelifesdk.bean.HLDevDelete
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.bean.HLDeviceType
import com.elrazo.homelifesdk.bean.HLFirmwareModel
import com.elrazo.homelifesdk.bean.HLMitsubishiConfig
import com.elrazo.homelifesdk.bean.SamsungDoorLockShareRecord
import com.elrazo.homelifesdk.bean.SamsungDoorLockShareResult
import com.elrazo.homelifesdk.bean.SamsungDoorOTPBean
import com.elrazo.homelifesdk.callback.IDevChangeCallBack
import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * Default arguments declared here apply to every implementation, and Kotlin does not let an
 * override restate them. In modifyDeviceInfo and in the shorter addGateWayDevice overload,
 * callBack comes after the defaulted parameters, so callers must pass it by name or supply every
 * argument before it. The two addGateWayDevice overloads differ in shape: the first requires udid,
 * mac and roomId, while the second needs only gateWayId and leaves roomId and waitingTime null.
 * Paging arguments are Strings in most queries but Ints in getDeviceTypes. getDeviceAlarmList
 * takes pageSize before pageNum, the reverse of listSamsungDoorLinkShare, so positional calls must
 * follow each signature exactly.
 */
interface IDeviceManager {
    /**
     * 设备列表
     */
    fun getDeviceLists(houseId: String?, roomId: String?, pageNum: String?, pageSize: String?, callBack: IHLResultCallback<List<HLDevice>>)

    /**
     * 设备型号列表
     */
    fun getDeviceTypes(pageNum: Int, pageSize: Int, callBack: IHLResultCallback<List<HLDeviceType>>)

    /**
     * 网关激活后,添加网关下设备
     */
    fun addGateWayDevice(houseId: String, deviceTypeId: String, udid: String, mac: String, roomId: String?, callBack: IHLResultCallback<Any>?)

    /**
     * App扫描局域网发现网关后上报
     */
    fun addGateWayDevice(houseId: String, deviceTypeId: String, gateWayId: String, roomId: String? = null, waitingTime: Long? = null, callBack: IHLResultCallback<HLDevice>?)

    /**
     * 取消添加网关后扫描设备
     */
    fun cancelGateWayScan(id: String, callBack: IHLResultCallback<Any>)

    /**
     * 网关激活后检查mac地址
     */
    fun searchHubInLan(mac: String, callBack: IHLResultCallback<Boolean>)

    /**
     * Dooya支持选择过的设备查询
     */
    fun getDooYaDeviceLists(callBack: IHLResultCallback<List<DooYaDevModel>>)

    /**
     * Dooya支持的设备通过手动输入方式添加到homeLife平台
     */
    fun addDooYaDevice(deviceSn: String, deviceTypeId: String, dooyaDeviceType: String, houseId: String, roomId: String?, callBack: IHLResultCallback<Any>)

    /**
     * Dooya账号绑定
     *
     * @param dooyaAccount: Dooya账号
     * @param dooyaPwd: Dooya密码
     */
    fun bindDooYaAccount(dooyaAccount: String, dooyaPwd: String, callBack: IHLResultCallback<Any>)

    /**
     * Dooya账号解绑
     */
    fun unBindDooYaAccount(callBack: IHLResultCallback<Any>)

    /**
     * 删除三星门锁临时密码分享
     */
    fun delSamsungDoorLinkShare(shareId: String, callBack: IHLResultCallback<Any>)

    /**
     * 获取三星门锁,临时密码分享信息
     *
     * @param devId: 设备ID
     * @param startTime: 开始时间
     * @param endTime: 结束时间
     */
    fun addSamsungDoorLinkShare(devId: String, startTime: String, endTime: String, callBack: IHLResultCallback<SamsungDoorLockShareResult>)

    /**
     * 三星门锁记录,可开门密码记录
     *
     * @param devId: 设备ID
     * @param pageNum: 页码
     * @param pageSize: 页码大小
     */
    fun recordOpenSamsungDoorRecord(devId: String?, pageNum: String?, pageSize: String?, callBack: IHLResultCallback<List<SamsungDoorOTPBean>>)

    /**
     * 三星门锁,查询已生成的密码列表
     *
     * @param devId: 设备ID
     * @param pageNum: 页码
     * @param pageSize: 页码大小
     */
    fun listSamsungDoorLinkShare(devId: String, pageNum: String?, pageSize: String?, callBack: IHLResultCallback<List<SamsungDoorLockShareRecord>>)

    /**
     * 在线升级,请求固件信息
     *
     * @param id: 要更新固件的设备id
     */
    fun queryFirmwareVersion(id: String, callBack: IHLResultCallback<HLFirmwareModel>)

    /**
     * 在线升级,请求执行升级操作
     *
     * @param devId: 要更新固件的设备id
     * @param firmwareId: 固件ID
     */
    fun executeUpgrade(devId: String, firmwareId: String, callBack: IHLResultCallback<Any>)

    /**
     * 获取设备详情
     */
    fun getDeviceDetailById(id: String, callBack: IHLResultCallback<HLDeviceDetail>)

    /**
     * 删除设备
     */
    fun deleteDevice(id: String, callBack: IHLResultCallback<HLDevDelete>)

    /**
     * 使能zwave设备进入删除模式
     */
    fun enableZWaveDelete(id: String, callBack: IHLResultCallback<Any>)

    /**
     * 查询用电/用水数据
     */
    fun electricityWaterMeterData(deviceTypeId: String, mode: String, deviceId: String, callBack: IHLResultCallback<List<String>>)

    /**
     * 获取设备告警列表
     */
    fun getDeviceAlarmList(deviceId: String?, deviceTypeId: String?, pageSize: String, pageNum: String, startTime: String?, endTime: String?, callBack: IHLResultCallback<List<DeviceAlarmModel>>)

    /**
     * 查询新手指引状态
     */
    fun readNewbieGuideline(type: Int, callBack: IHLResultCallback<Int>)

    /**
     * 设备详情修改
     */
    fun modifyDeviceInfo(
        id: String,
        houseId: String? = null,
        roomId: String? = null,
        deviceName: String? = null,
        description: String? = null,
        alarmStatus: String? = null,
        isFavorite: String? = null,
        notifyStatus: String? = null,
        callBack: IHLResultCallback<Any>
    )

    /**
     * 设备电源开关
     */
    fun ctrlDeviceSwitch(id: String, attributeId: String?, statusValue: String?, callBack: IHLResultCallback<Any>)

    /**
     * 切换设备模式
     */
    fun ctrlDeviceStatus(id: String, attributeId: String?, statusValue: String?, callBack: IHLResultCallback<Any>)

    /**
     * 控制Dooya设备
     */
    fun ctrlDooYaDevice(id: String, targetPosition: String?, targetAngle: String?, operation: String?, callBack: IHLResultCallback<Any>)

    /**
     * 查询设备是否已添加到homelife平台
     */
    fun checkDeviceExistBySn(sn: String): HLDevice?

    /**
     * 查询设备是否已添加到homelife平台
     */
    fun checkDeviceExistById(id: String): HLDevice?

    /**
     * 注册设备监听
     */
    fun registerDevListener(callBack: IDevChangeCallBack)

    /**
     * 解除注册设备监听
     */
    fun unRegisterDevListener(callBack: IDevChangeCallBack)

    /**
     * Dooya设备查询
     */
    fun getDooYaDeviceDetail(id: String, callBack: IHLResultCallback<DooYaDevDetailModel>)

    /**
     * 三菱-wifi配网,开始配网
     */
    fun configMitsubishiWifiStart(targetWifiSsid: String, targetWifiPwd: String?, config: HLMitsubishiConfig, callBack: IHLResultCallback<Any>)

    /**
     * 三菱-检测二维码
     */
    fun mitsubishiQRCodeCheck(code: String, callBack: IHLResultCallback<HLMitsubishiConfig>)

    /**
     * 三菱-检测设备是否在线
     */
    fun mitsubishiCheckOnLine(sn: String, callBack: IHLResultCallback<Any>)
}
