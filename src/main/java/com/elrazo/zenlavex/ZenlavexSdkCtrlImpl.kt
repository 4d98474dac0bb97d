/*
 * Bridges the app's device layer (HLIotSdk, HLDeviceManager) to the homemate SDK as a process-wide
 * singleton. It logs in once, keeping waiting callers in a queue until the attempt ends. It then
 * keeps local plug state current by forwarding every reported or reloaded DeviceStatus to
 * zenlavexCtrl. Device lookups all read the local cache through LocalDataApi for the current family.
 * Deletes, timers and IR air-conditioner control then call the SDK with that device's uid and the
 * logged-in user name held in mCurrentName. Air-conditioner state lives in the shared
 * mKKACManager, which the IR control and query methods both read and change.
 */
package com.elrazo.zenlavex

import android.text.TextUtils
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.bean.HLDevDelete
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.callback.ILuckRequest
import com.elrazo.homelifesdk.callback.LuckFailed
import com.elrazo.homelifesdk.callback.LuckSuccess
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.sdkmanager.IZenlavexSdkCtrl
import com.hzy.tvmao.KKACManagerV2
import com.hzy.tvmao.ir.ac.ACStateV2
import com.seldeno.app.data.BrandList.Brand
import com.seldeno.app.data.IrData
import com.seldeno.util.SeldeNoUtils
import com.zenlavex.homemate.api.DeviceApi
import com.zenlavex.homemate.api.DeviceControlApi
import com.zenlavex.homemate.api.FamilyApi
import com.zenlavex.homemate.api.LocalDataApi
import com.zenlavex.homemate.api.MagicCubeApi
import com.zenlavex.homemate.api.TimerApi
import com.zenlavex.homemate.api.UserApi
import com.zenlavex.homemate.api.listener.OnNewPropertyReportListener
import com.zenlavex.homemate.bo.Device
import com.zenlavex.homemate.bo.DeviceStatus
import com.zenlavex.homemate.bo.Timing
import com.zenlavex.homemate.core.load.loadserver.LoadServer
import com.zenlavex.homemate.core.load.loadserver.OnLoadServerListener
import com.zenlavex.homemate.data.Constant
import com.zenlavex.homemate.model.PropertyReport
import com.zenlavex.homemate.model.family.FamilyManager
import com.zenlavex.homemate.sharedPreferences.UserCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

object ZenlavexSdkCtrlImpl : IZenlavexSdkCtrl {

    /**
     * Receives every status change picked up here, whether it comes from a push report, a server
     * reload or an explicit status check.
     */
    private val zenlavexCtrl = ZenlavexDevChangeCtrl()

    /**
     * Holds the current air-conditioner state shared by getACCanUseWithType, getACStateWithType
     * and ctrlIRAC. The readers therefore see whatever state was last loaded into it or changed by
     * a control call.
     */
    internal val mKKACManager = KKACManagerV2()

    /**
     * Account name passed as the user name to every delete, timer, create and modify call. It
     * stays empty until login succeeds.
     */
    private var mCurrentName = ""

    /**
     * Set only by login and cleared by a failed login or exitLoginStatus. While true, loginLucky
     * and checkLogin answer at once with code 0.
     */
    private var loginSuccess = false

    /**
     * Last device resolved by initACManager.
     */
    private var mCurDevice: Device? = null

    /**
     * Callbacks waiting on a login in progress. An empty queue means no attempt is running, so the
     * first entry starts one and later entries only wait. The initial capacity of 2 is a hint; the
     * list grows as needed.
     */
    private val loginQueue : ArrayList<(Int,String?)->Unit> = ArrayList<(Int,String?)->Unit>(2)

    /**
     * Push-report listener, registered after a successful login. Reports whose deviceId is empty
     * are dropped, because the status is keyed by that id downstream.
     */
    private val orvDevChangeListener = OnNewPropertyReportListener { device, status, _ ->
        log("ZenlavexSdkCtrlImpl","#orvDevChangeListener\u72b6\u6001\u53d1\u751f\u53d8\u5316")
        if(!TextUtils.isEmpty(device.deviceId)){
            updateLocalPlugSwitchStatus(device.deviceId,status)
        }
    }

    /**
     * Runs when the server load reports devices going on or offline. It re-reads the cached status
     * of every device of type 30 or 29 that HLDeviceManager also knows. Other types are ignored.
     */
    private val onLoadServerListener = OnLoadServerListener { _, _, _ ->
        log("ZenlavexSdkCtrlImpl","#onLoadServerListener,\u8bbe\u5907\u4e0a\u4e0b\u7ebf")
        val familyId = FamilyManager.getCurrentFamilyId()
        val devicesLists = getZenlavexData(familyId)
        devicesLists?.forEach {
            if(HLDeviceManager.checkDeviceExistBySn(it.deviceId) != null
                && (it.deviceType == 30 || it.deviceType == 29)){
                val devStatus = LocalDataApi.getDeviceStatus(it.uid, it.deviceId)
                updateLocalPlugSwitchStatus(it.deviceId,devStatus)
            }
        }
    }


    /**
     * Resets to the logged-out state. Pending login callbacks are discarded without being invoked,
     * and both status listeners are removed.
     */
    fun exitLoginStatus(){
        loginSuccess = false
        loginQueue.clear()
        unRegisterOrbDevChange()
    }

    /**
     * Invokes every queued login callback with the same result, turning a null message into an
     * empty string, and then empties the queue. Emptying it lets the next loginLucky start a fresh
     * attempt.
     */
    internal fun callBackAndClear(errorCode : Int,msg: String?){
        loginQueue.forEach {
            it.invoke(errorCode,msg ?: "")
        }
        loginQueue.clear()
    }

    override fun loginLucky(
        testAccount: String?,
        testPwd: String?,
        loginCallBack: (Int, String?) -> Unit
    ) {
        if(loginSuccess){ //登录完成直接回调
            loginCallBack.invoke(0,null)
            return
        }
        // With two callers, the first one finds the queue empty, queues itself and launches
        // loginLuckyTask on the IO dispatcher. The second only queues itself, making the queue
        // size 2; both are answered once, through callBackAndClear. Like ZenlavexSdkInitImpl's
        // entry points, the attempt first initializes the SDK and sets its source.
        if(loginQueue.isEmpty()){
            loginQueue.add(loginCallBack)
            log("ZenlavexSdkCtrlImpl","#loginLucky,\u5f00\u59cb\u767b\u5f55\u4e2ding...")
            ZenlavexSdkInitImpl.sdkInit()
            ZenlavexSdkInitImpl.sdkLogin()
            GlobalScope.launch(Dispatchers.IO) {
                loginLuckyTask(testAccount,testPwd) { _, _ -> }
            }
        }else{
            loginQueue.add(loginCallBack)
            log("ZenlavexSdkCtrlImpl","#loginLucky,\u6b63\u5728\u767b\u5f55\u4e2ding..." + loginQueue.size)
        }
    }


    /**
     * Calls UserApi.login and handles the result in the SDK callback. On failure it marks the
     * session logged out and answers every queued caller plus this caller with -1 and "network
     * error".
     */
    override fun login(
        email: String,
        password: String,
        loginCallBack: (Int, String?) -> Unit
    ) {
        log("ZenlavexSdkCtrlImpl","\u83b7\u53d6\u5230\u7684\u8d26\u53f7\u548c\u5bc6\u7801\u662f\uff1a$email;***")
        UserApi.login(email, password, false) { zenlavexEvent ->
            if (!zenlavexEvent.isSuccess) {
                loginSuccess = false
                log("ZenlavexSdkCtrlImpl","#login: login failed!$zenlavexEvent")
                callBackAndClear(-1,"network error")
                loginCallBack.invoke(-1,"network error")
            } else {
                // The success path runs in a fixed order. It sets the session fields, initializes
                // MagicCubeApi, makes sure a family exists, then refreshes device status. Queued
                // callers are answered next, listeners are registered, and this caller is answered
                // last.
                loginSuccess = true
                mCurrentName = email
                MagicCubeApi.init("YOUR_MAGIC_CUBE_APP_KEY", Constant.SOURCE)
                log("ZenlavexSdkCtrlImpl","#login: login success!")
                val userId = FamilyManager.getCurrentFamilyId()
                log("ZenlavexSdkCtrlImpl","#login: familyId:$userId")
                // With no current family, one is created first and the refresh waits for that
                // creation's callback. The queued callers are still answered right away, without
                // waiting for the family.
                if (userId == null){
                    log("ZenlavexSdkCtrlImpl","#login:familyId is null, prepare create.")
                    FamilyApi.createFamily(UserCache.getCurrentUserId(HLIotSdk.context),"hihome-life") { _, _ ->
                        log("ZenlavexSdkCtrlImpl","#login:familyId create success.")
                        log("ZenlavexSdkCtrlImpl","#\u4e3b\u52a8\u5237\u65b0Zenlavex\u5728\u79bb\u7ebf\u72b6\u6001")
                        refreshDevStatus()
                    }
                }else{
                    log("ZenlavexSdkCtrlImpl","#\u4e3b\u52a8\u5237\u65b0Zenlavex\u5728\u79bb\u7ebf\u72b6\u6001")
                    refreshDevStatus()
                }
                callBackAndClear(0,null)
                listenerOrbDevChange()
                log("ZenlavexSdkCtrlImpl","#login: login Success!")
                loginCallBack.invoke(0,null)
            }
        }
        // Runs as soon as the login request is issued, before its result arrives.
        ZenlavexDevAdd.initStatus()
    }

    /**
     * When not logged in, the callback first gets code 1. It is then queued for a login attempt
     * and later receives that attempt's result too, so it may be invoked twice.
     */
    override fun checkLogin(loginCallBack: (Int,String?)->Unit){
        if (loginSuccess) {
            loginCallBack.invoke(0,null)
        } else {
            loginCallBack.invoke(1, null)
            loginLucky(null,null,loginCallBack)
        }
    }

    /**
     * Resolves a device's online value from the cached status. If no family exists, one is created
     * first and the lookup runs again with no device list.
     */
    override fun checkXiaoFangStatus(devSn: String, luckRequest: IHLResultCallback<Int>) {
        val familyId = FamilyManager.getCurrentFamilyId()
        if (familyId == null){
            FamilyApi.createFamily(UserCache.getCurrentUserId(HLIotSdk.context),"hihome-life") { event, _ ->
                if (event.result == 0) {
                    if (familyId != null) {
                        getZenlavexData(familyId)
                    }
                    checkXiaoFangStatus(devSn, null,luckRequest)
                } else {
                    luckRequest.onError("1001002", "create family error.")
                }
            }
        }else{
            val deviceList = getZenlavexData(familyId)
            checkXiaoFangStatus(devSn, deviceList,luckRequest)
        }
    }

    /**
     * Scans the whole list, so when several entries share devSn the last match's status wins. A
     * missing list, no match or a null cached status all report "device not find.".
     */
    private fun checkXiaoFangStatus(
        devSn: String,
        lists: List<Device>?,
        luckRequest: IHLResultCallback<Int>
    ) {
        lists?.let {
            var findDevice : DeviceStatus? = null
            for(data in it){
                log("ZenlavexSdkCtrlImpl","tag,zenlavex device: $data")
                if(data.deviceId == devSn){
                    findDevice = LocalDataApi.getDeviceStatus(data.uid, data.deviceId)
                }
            }
            if(findDevice != null){
                luckRequest.onSuccess(findDevice.online)
            }else{
                luckRequest.onError("1001002", "device not find.")
            }
        } ?: run {
            luckRequest.onError("1001002", "device not find.")
        }
    }

    /**
     * Reads only the local cache for the family and makes no network request.
     */
    internal fun getZenlavexData(familyId: String): List<Device>? {
        return LocalDataApi.getDevicesByFamily(familyId)
    }

    /**
     * Passes along whatever the cache returns for the current family, without filtering.
     */
    fun getZenlavexDeviceLists(callback : IHLResultCallback<List<Device>>) {
        val familyId = FamilyManager.getCurrentFamilyId()
        val lists = LocalDataApi.getDevicesByFamily(familyId)
        callback.onSuccess(lists)
    }

    /**
     * Same family handling as checkXiaoFangStatus, but the lookup goes through checkPlugStatus and
     * returns the full DeviceStatus.
     */
    override fun checkZenlavexPlugStatus(devSn: String, luckRequest: IHLResultCallback<DeviceStatus>) {
        val familyId = FamilyManager.getCurrentFamilyId()
        if (familyId == null){
            FamilyApi.createFamily(UserCache.getCurrentUserId(HLIotSdk.context),"hihome-life") { event, _ ->
                if (event.result == 0) {
                    if (familyId != null) {
                        getZenlavexData(familyId)
                    }
                    checkPlugStatus(devSn, null,luckRequest)
                } else {
                    luckRequest.onError("1001002", "create family error.")
                }
            }
        }else{
            val deviceList = getZenlavexData(familyId)
            checkPlugStatus(devSn, deviceList,luckRequest)
        }
    }

    /**
     * Matches only devices of type 30 or 29 with the given id. Each match also pushes its status
     * to zenlavexCtrl, so a status query refreshes local plug state as a side effect. A match of
     * another type reports "device not find.".
     */
    private fun checkPlugStatus(
        devSn: String,
        lists: List<Device>?,
        luckRequest: IHLResultCallback<DeviceStatus>
    ) {
        lists?.let {
            var findDevice : DeviceStatus? = null
            it.forEach {
                if(it.deviceId == devSn){
                    if(it.deviceType == 30 || it.deviceType == 29){
                        val devStatus = LocalDataApi.getDeviceStatus(it.uid, it.deviceId)
                        findDevice = devStatus
                        //手动调用下状态变化监听
                        updateLocalPlugSwitchStatus(devSn,devStatus)
                    }
                }
            }
            if(findDevice != null){
                luckRequest.onSuccess(findDevice!!)
            }else{
                luckRequest.onError("1001002", "device not find.")
            }
        } ?: run {
            luckRequest.onError("1001002", "device not find.")
        }
    }

    /**
     * A null status is dropped, so zenlavexCtrl only ever receives non-null DeviceStatus values.
     */
    private fun updateLocalPlugSwitchStatus(devSn: String, targetDeviceStatus: DeviceStatus?) {
        targetDeviceStatus?.let {
            zenlavexCtrl.onDevChange(devSn,it)
        }
    }

    /**
     * 监听设备状态变化信息
     */
    private fun listenerOrbDevChange() {
        // Push reports are registered only when HLIotSdk.context is set. The server-load listener
        // is registered in either case.
        HLIotSdk.context?.let {
           PropertyReport.getInstance(it).registerNewPropertyReport(orvDevChangeListener)
        }
        log("ZenlavexSdkCtrlImpl","#\u6ce8\u518conLineOfflineReport")
        LoadServer.getInstance(HLIotSdk.context).addOnLoadServerListener(onLoadServerListener)
    }

    /**
     * Any Throwable from removing the listeners is swallowed, so logging out always finishes
     * resetting state.
     */
    private fun unRegisterOrbDevChange(){
        log("ZenlavexSdkCtrlImpl","#unRegisterOrbDevChange\u89e3\u9664\u6ce8\u518c")
        try {
            HLIotSdk.context?.let {
                PropertyReport.getInstance(it).unregisterNewPropertyReport(orvDevChangeListener)
            }
            LoadServer.getInstance(HLIotSdk.context).removeListener(onLoadServerListener)
        }catch (e: Throwable){
            //do nothing
        }
    }

    /**
     * Starts updateDeviceNameBySnTask on the IO dispatcher and returns at once.
     */
    override fun updateDeviceNameBySn(
        devSn: String,
        devNewName: String,
        luckRequest: (ILuckRequest) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            updateDeviceNameBySnTask(devSn, devNewName, luckRequest)
        }
    }

    /**
     * Picks the delete strategy from the device type: 5 and 6 take the single-device delete, and
     * 29 takes the plug path. Any other type first deletes every sibling that shares its uid and
     * is not of type 30 or 29. For example, a type-30 device whose uid also hosts a type-5 and a
     * type-6 device deletes those two, and the outcome goes to deleteDeviceFromZenlavexCallback.
     */
    override fun deleteDeviceFromZenlavex(devSn: String, luckRequest: IHLResultCallback<Any>) {
        val byDevice = findDeviceBySn(devSn)
        byDevice?.let {
            when(it.deviceType){
                5, 6 ->{
                    deleteXFACorAir(it,luckRequest)
                }
                29 -> { //插座
                    deleteXForPlug(it,luckRequest)
                }
                else ->{
                    val allDevices =
                        LocalDataApi.getDevicesByFamily(FamilyManager.getCurrentFamilyId())
                    val filterDevice = ArrayList<Device>()
                    allDevices.forEach {
                        if(it.uid == byDevice.uid && it.deviceType != 30 && it.deviceType != 29){ //判断非插座
                            filterDevice.add(it)
                        }
                    }
                    log("ZenlavexSdkCtrlImpl","#deleteDeviceFromZenlavex,size ${filterDevice.size}")
                    if (filterDevice.isNotEmpty()){
                        loopDelete(filterDevice,0,false,DeleteDeviceFromZenlavexCallback(byDevice,luckRequest))
                    }else{
                        // With no such siblings, the device itself is removed through the plug
                        // path, which also drops it from HLDeviceManager.
                        deleteXForPlug(byDevice,luckRequest)
                    }
                }
            }

        } ?: run {
            luckRequest.onError("1001002", "device not find.")
        }
    }

    /**
     * Deletes devices one at a time, starting at index. Finishing the list reports true, and an
     * error flag reports false. For example, with 3 devices, a call with index 3 and no error
     * gives result(true), while a call with errorHappen true gives result(false). Moving on to the
     * next index is left to the callback built by loopDeleteCallback.
     */
    internal fun loopDelete(devices : List<Device>,index : Int, errorHappen : Boolean,result: (success : Boolean) -> Unit){
         if(index == devices.size || errorHappen){
             result.invoke(index == devices.size && !errorHappen)
             return
         }
        deleteXFACorAir(devices[index], LoopDeleteCallback(devices,index,result))
    }

    /**
     * Deletes one device by its full identity (uid, deviceId, extAddr, type). On failure the error
     * message is the SDK result code as text.
     */
    private fun deleteXFACorAir(device: Device,luckRequest: IHLResultCallback<Any>){
        DeviceApi.deleteDevice(
            mCurrentName,device.uid,device.deviceId, device.extAddr,device.deviceType
        ) {
            if(it.result == 0){
                luckRequest.onSuccess(null)
            }else{
                luckRequest.onError("1001002", "${it.result}")
            }
        }
    }

    /**
     * Deletes by uid alone and then removes the matching entry from HLDeviceManager, using empty
     * strings for a missing houseId or roomId. Success is reported only when both deletions
     * succeed.
     */
    internal fun deleteXForPlug(device: Device,luckRequest: IHLResultCallback<Any>){
        DeviceApi.deleteDevice(mCurrentName, device.uid) {
            if(it.result == 0){
                HLDeviceManager.checkDeviceExistBySn(device.deviceId)?.run {
                    HLDeviceManager.deleteDeviceV2(
                        deviceNo,
                        houseId ?: "",
                        roomId ?: "",
                        object : IHLResultCallback<HLDevDelete> {
                            override fun onSuccess(result: HLDevDelete) {
                                luckRequest.onSuccess(null)
                            }

                            override fun onError(errorCode: String, errorMessage: String) {
                                luckRequest.onError(errorCode, "$errorMessage")
                            }
                        })
                } ?: run {
                    luckRequest.onError("1001002", "device not find.")
                }
            }else{
                luckRequest.onError("1001002", "device not find.")
            }
        }
    }

    /**
     * Starts deleteDeviceBySnTask on the IO dispatcher and returns at once.
     */
    override fun deleteDeviceBySn(devSn: String, luckRequest: (ILuckRequest) -> Unit) {
        log("ZenlavexSdkCtrlImpl","deleteDeviceBySn,\u5f00\u59cb\u5220\u9664")
        GlobalScope.launch(Dispatchers.IO) {
            deleteDeviceBySnTask(devSn, luckRequest)
        }
    }

    /**
     * 查询指定插座下的定时列表
     */
    override fun getZenlavexPlugTimerLists(
        devSn: String,
        luckRequest: (ILuckRequest) -> Unit
    ) {
        val zenlavexDevice = zenlavexDeviceBySn(devSn)
        zenlavexDevice?.run {
            // Timings come from the local cache, converted one by one into TimerModel. A device
            // with no timings answers LuckSuccess with an empty list.
            val timingsByDevice = LocalDataApi.getTimingsByDevice(uid, deviceId)
            val arrayList = ArrayList<TimerModel>()
            timingsByDevice.forEach {timing->
                timingToTimerModel(timing)?.let {
                    arrayList.add(it)
                }
            }
            luckRequest.invoke(LuckSuccess(0,arrayList))
        }?:let{
            luckRequest.invoke(LuckFailed(-1))
        }
    }

    /**
     * 创建定时任务
     */
    override fun <T : Any?> createZenlavexPlugTimer(
        devSn: String,
        timeDetail: T,
        luckRequest: (ILuckRequest) -> Unit
    ) {
        val zenlavexDevice = zenlavexDeviceBySn(devSn)
        zenlavexDevice?.run {
            // Only a TimerModel is accepted; any other timeDetail answers LuckFailed(-1) without
            // calling the SDK.
            if(timeDetail is TimerModel){
                val timeModelToTiming = timeModelToTiming(timeDetail,this, mCurrentName)
                TimerApi.createTimingTask(mCurrentName, this.uid, timeModelToTiming) { zenlavexEvent, _ ->
                    if(zenlavexEvent.isSuccess){
                        luckRequest.invoke(LuckSuccess(0))
                    }else{
                        luckRequest.invoke(LuckFailed(-1))
                    }
                }
            }else{
                luckRequest.invoke(LuckFailed(-1))
            }
        }?:let{
            luckRequest.invoke(LuckFailed(-1))
        }
    }

    override fun <T : Any?> modifyZenlavexPlugTimer(
        devSn: String,
        timeDetail: T,
        luckRequest: (ILuckRequest) -> Unit
    ) {
        val zenlavexDevice = zenlavexDeviceBySn(devSn)
        zenlavexDevice?.run {
            // Modifying uses the same TimerModel-to-Timing conversion as creating, so the timing
            // to change is identified through quartzId.
            if(timeDetail is TimerModel){
                val timeModelToTiming = timeModelToTiming(timeDetail,this, mCurrentName)
                TimerApi.modifyTimingTask(mCurrentName, this.uid, timeModelToTiming) {
                    if(it.isSuccess){
                        luckRequest.invoke(LuckSuccess(0))
                    }else{
                        luckRequest.invoke(LuckFailed(-1))
                    }
                }
            }else{
                luckRequest.invoke(LuckFailed(-1))
            }
        }?:let{
            luckRequest.invoke(LuckFailed(-1))
        }
    }

    override fun <T : Any?> deleteZenlavexPlugTimer(
        devSn: String,
        timeDetail: T,
        luckRequest: (ILuckRequest) -> Unit
    ) {
        val zenlavexDevice = zenlavexDeviceBySn(devSn)
        zenlavexDevice?.run {
            // Deleting also converts the whole TimerModel, although the timing is identified
            // through its quartzId.
            if(timeDetail is TimerModel){
                val timeModelToTiming = timeModelToTiming(timeDetail,this, mCurrentName)
                TimerApi.deleteTimingTask(mCurrentName, this.uid, timeModelToTiming) {
                    if(it.isSuccess){
                        luckRequest.invoke(LuckSuccess(0))
                    }else{
                        luckRequest.invoke(LuckFailed(-1))
                    }
                }
            }else{
                luckRequest.invoke(LuckFailed(-1))
            }
        }?:let{
            luckRequest.invoke(LuckFailed(-1))
        }
    }

    /**
     * Builds a Timing from the model's hour, minute, quartzId, command and week pattern, with
     * zeros and empty strings for every other field. The hour and minute strings must be numeric,
     * or toInt throws NumberFormatException.
     */
    private fun timeModelToTiming(timerModel: TimerModel, device: Device, userName : String): Timing {
        val hour =timerModel.hour
        val min =timerModel.min
        val quartzId =timerModel.quartzId
        val cmd =timerModel.cmd
       val timing= Timing(
            device.uid,
            userName,
            device.deviceId,
            quartzId,
            cmd,
            0,
            0,
            0,
            0,
            hour.toInt(),
            min.toInt(),
            0,
            timerModel.weekToByte(),
            "",
           0,
           0,
            "",
            ""
       )
        // Copies the model's quartzStatus into the Timing's pause flag; timingToTimerModel maps it
        // back the same way.
        timing.isPause = timerModel.quartzStatus
        return timing
    }

    /**
     * Inverse of timeModelToTiming. Hour and minute become strings, the countdown is always "0",
     * and the week byte is expanded by byteToWeek.
     */
    private fun timingToTimerModel(timing: Timing): TimerModel {
        val hour: String = timing.hour.toString()
        val min: String = timing.minute.toString()
        val deviceNo: String = timing.deviceId
        val cmd: String = timing.command
        val quartzId: String = timing.timingId
        val quartzStatus = timing.isPause
        val countDown = "0"
        val timerModel =TimerModel("","","",hour,min,countDown,null,deviceNo,cmd,quartzId,quartzStatus,0)
        //把byte 转换成固定周期
        timerModel.week = timerModel.byteToWeek(timing.week)
        return timerModel
    }

    /**
     * Returns the first cached device with the given id in the current family. Unlike
     * findDeviceBySn, it stops at the first match.
     */
    private fun zenlavexDeviceBySn(devSn: String): Device? {
        val familyId = FamilyManager.getCurrentFamilyId()
        val zenlavexDevices = getZenlavexData(familyId)
        zenlavexDevices?.let {
            it.forEach {
                if(it.deviceId == devSn){
                    return it
                }
            }
        }
        return null
    }

    /**
     * Returns the deviceId of the first cached device whose uid matches. A missing family or a
     * null list reports an error.
     */
    override fun getDeviceIdByUid(devUid: String, luckRequest: IHLResultCallback<String>) {
        val familyId = FamilyManager.getCurrentFamilyId()
        if(familyId == null){
            luckRequest.onError("1001002", "familyId is null.")
            return
        }
        getZenlavexData(familyId)?.apply {
            forEach {
                if(it.uid == devUid){
                    log("ZenlavexSdkCtrlImpl","#getDeviceIdByUid, the deviceId: ${it.deviceId}")
                    luckRequest.onSuccess(it.deviceId)
                    return
                }
            }
            luckRequest.onError("1001002", "device not find.")
        } ?: run {
            luckRequest.onError("1001002", "device list is empty.")
        }
    }

    override fun <T : Any?> activeTimingTaskStatus(
        devSn: String,
        timeDetail: T,
        luckRequest: (ILuckRequest) -> Unit
    ) {
        val zenlavexDevice = zenlavexDeviceBySn(devSn)
        zenlavexDevice?.run {
            if(timeDetail is TimerModel){
                // Sends the opposite of the current status. abs(status - 1) turns 0 into 1 and 1
                // into 0, so a timing that is currently 1 is sent as 0.
                TimerApi.activateTimingTask(mCurrentName, this.uid, 0, timeDetail.quartzId, abs(timeDetail.quartzStatus- 1)) {
                    if(it.isSuccess){
                        luckRequest.invoke(LuckSuccess(0))
                    }else{
                        luckRequest.invoke(LuckFailed(-1))
                    }
                }
            }else{
                luckRequest.invoke(LuckFailed(-1))
            }
        }?:let{
            luckRequest.invoke(LuckFailed(-1))
        }
    }

    override fun ctrlZenlavexPlugSwitch(hlDevice: HLDevice, luckRequest: (ILuckRequest ) -> Unit) {
        // A device with no serial is looked up under an empty id.
        val zenlavexDevice = zenlavexDeviceBySn(hlDevice.deviceSn ?: "")
        zenlavexDevice?.let {

        }?:let{
            luckRequest.invoke(LuckFailed(-1))
        }
    }

    /**
     * Routes through checkLogin, so refreshDevStatusCallback receives code 1 when not logged in
     * and the login result after an attempt finishes.
     */
    override fun refreshDevStatus() {
        checkLogin(RefreshDevStatusHandler)
    }

    /**
     * Pushes the cached status of every device in the list to zenlavexCtrl, skipping devices with no
     * cached status. A null list does nothing.
     */
    internal fun broadcastDevStatus(devicesLists: List<Device>?) {
        log("ZenlavexSdkCtrlImpl","#broadcastDevStatus,\u8bbe\u5907\u6570\u91cf:${devicesLists?.size}")
        devicesLists?.forEach {
            val findDevice = LocalDataApi.getDeviceStatus(it.uid, it.deviceId)
            findDevice?.let { deviceStatus ->
                updateLocalPlugSwitchStatus(it.deviceId,deviceStatus)
            }
        }
    }

    /**
     * The cast to a DeviceStatus callback is unchecked, so callers must pass a callback whose T
     * accepts DeviceStatus.
     */
    override fun <T: Any> getDeviceDetailBySn(deviceSn: String, callback: IHLResultCallback<T>) {
        val familyId = FamilyManager.getCurrentFamilyId()
        if(familyId == null){
            callback.onError("1001002", "family is empty.")
        }else{
            checkPlugStatus(deviceSn, getZenlavexData(familyId),callback as IHLResultCallback<DeviceStatus>)
        }
    }

    override fun <T: Any> getBrandLists(type: Int, callback: IHLResultCallback<T>) {
        // Uses the district most recently set through setCurrentDistrict, so that call should come
        // first.
        MagicCubeApi.getBrandListFromNet(type,ExtZenlavexConstants.country_code, GetBrandListsCallback(callback as IHLResultCallback<List<Brand>>))
    }

    /**
     * The value is stored in ExtZenlavexConstants.country_code and used by every later brand and
     * remote-id lookup.
     */
    fun setCurrentDistrict(district: String){
        ExtZenlavexConstants.country_code = district
    }

    /**
     * Lists remote ids for a type and brand in the current district.
     */
    fun getAllRemoteIds(type: Int,brandId: Int,callback: IHLResultCallback<List<Int>>) {
        MagicCubeApi.getAllRemoteIds(type, brandId, ExtZenlavexConstants.country_code, GetAllRemoteIdsCallback(callback))
    }

    /**
     * Looks up IR data by remote id alone; the district is not used.
     */
    fun getIRDataById(type: Int,rid: String,callback: IHLResultCallback<IrData>) {
        MagicCubeApi.getIRDataById(rid, type, GetIrDataByIdCallback(callback))
    }

    /**
     * Scans the whole list without stopping, so if ids repeat the last match wins. A missing
     * family is looked up as an empty id.
     */
    private fun findDeviceBySn(devSn: String): Device? {
        val familyId = FamilyManager.getCurrentFamilyId()
        val lists = LocalDataApi.getDevicesByFamily(familyId ?: "")
        var byDevice: Device? = null
        lists?.forEach {
            if (it.deviceId == devSn) {
                byDevice = it
            }
        }
        return byDevice
    }

    /**
     * Finds the host device by deviceId and creates the new device under that host's uid and room,
     * passing along rid and the host deviceId. A failed event reports its result code.
     */
    fun createTvOrAcDevice(
        type: Int,
        rid: String,
        deviceId: String,
        devName: String,
        callback: IHLResultCallback<Any>
    ) {
        val byDevice = findDeviceBySn(deviceId)
        byDevice?.let {
            DeviceApi.createDevice(mCurrentName,it.uid,type, devName,
                it.roomId,rid,deviceId,"elrazo",false){
                    zenlavexEvent,_->
                    if(zenlavexEvent.isSuccess){
                        callback.onSuccess(null)
                    }else{
                        callback.onError("1001002",if(zenlavexEvent == null) "" else "${zenlavexEvent.result}")
                    }
            }
        } ?: run {
            callback.onError("1001002", "device not find.")
        }
    }

    /**
     * 控制一般的电视或者是空调
     * @param deviceId 设备Id，注意这个不是Orvibo的uid，但是对应Orvibo的， deviceId。
     * @param frq 频率
     * @param pluse 脉冲字串，以逗号分隔
     */
    fun ctrlTvOrAc(deviceId: String, frq: Int, pluse: String, callback: IHLResultCallback<Any>) {
        val byDevice = findDeviceBySn(deviceId)
        byDevice?.let {
            // The pulse count is the number of comma-separated items. For example, "100,200,300"
            // gives 3, while an empty string still gives 1 because split returns one empty item.
            val odlPluse = pluse.split(",").toTypedArray()
            DeviceControlApi.allOneControl(
                it.uid,
                deviceId,frq,odlPluse.size,pluse,false
            ){
                zenlavexEvent->
                if(zenlavexEvent.isSuccess){
                    callback.onSuccess(null)
                }else{
                    callback.onError("1001002","${zenlavexEvent.result}")
                }

            }
        } ?: run {
            callback.onError("1001002", "device not find.")
        }
    }

    /**
     * 初始化空调
     */
    fun initACManager(devId: String,irDeviceId:String,callback: IHLResultCallback<Any>) {
        // Remembers the device in mCurDevice. A type-30 device loads IR data for irDeviceId as
        // type 5; any other type fetches the AC status stored for its own irDeviceId. If no device
        // is found, the callback gets onSuccess(null) instead of an error.
        val byDevice = findDeviceBySn(devId)
        byDevice?.let {
            mCurDevice = it
            if (it.deviceType == 30){
                initDefaultACManager(irDeviceId,callback)
                return
            }
            MagicCubeApi.getAcStatus(it.irDeviceId, it.deviceId, InitAcManagerCallback(callback))
        } ?: run {
            log("ZenlavexSdkCtrlImpl","#initACManager,no device find.")
            callback.onSuccess(null)
        }
    }

    /**
     * Always requests IR data as type 5 for the given remote id.
     */
    private fun initDefaultACManager(rid: String,callback: IHLResultCallback<Any>) {
        MagicCubeApi.getIRDataById(rid, 5, InitDefaultAcManagerCallback(callback))
    }

    /**
     * Collects every device sharing a uid with devSn's device, leaving out type 30, with the last
     * HMDevice flag set to false. It then queries each one's power state in turn. If devSn is
     * unknown, the list is empty and the query finishes at once.
     */
    fun queryXFDeviceByUid(devSn: String, callback: IHLResultCallback<List<HMDevice>>) {
        val familyId = FamilyManager.getCurrentFamilyId()
        val devices = ArrayList<HMDevice>()
        findDeviceBySn(devSn)?.let { device ->
            LocalDataApi.getDevicesByFamily(familyId ?: "")?.forEach { zenlavexDevice ->
                if (device.uid == zenlavexDevice.uid && zenlavexDevice.deviceType != 30) {
                    devices.add(
                        HMDevice(
                            zenlavexDevice.deviceId,
                            zenlavexDevice.deviceName,
                            zenlavexDevice.irDeviceId,
                            zenlavexDevice.uid,
                            zenlavexDevice.deviceType,
                            false
                        )
                    )
                }
            }
        }
        looperGetDevicePowerState(0,devices,QueryXFDeviceByUidCallback(callback,devices))
    }

    /**
     * Returns a one-element list built from the cached device, without querying its power state.
     */
    fun getXFDeviceDetail(devSn: String, callback: IHLResultCallback<List<HMDevice>>) {
        findDeviceBySn(devSn)?.let {
            val devices = ArrayList<HMDevice>()
            devices.add(
                HMDevice(
                    it.deviceId,
                    it.deviceName,
                    it.irDeviceId,
                    it.uid,
                    it.deviceType,
                    false
                )
            )
            callback.onSuccess(devices)
        } ?: run {
            callback.onError("1001002", "device not find")
        }
    }

    /**
     * Walks the devices in order and calls gameOver once index passes the end. Type-6 devices are
     * skipped synchronously. For example, with types [5, 6] the walk queries index 0, and moving
     * on is left to looperGetDevicePowerStateCallback. Index 1 is then skipped, and index 2 ends
     * the walk.
     */
    fun looperGetDevicePowerState(index:Int,devices: ArrayList<HMDevice>,gameOver:() -> Unit){
        if(index >= devices.size){ //循环结束
            gameOver.invoke()
            return
        }
        val hmDev = devices[index]
        //类型6的设备不查询状态，直接跳过
        if(hmDev.deviceType == 6){
            looperGetDevicePowerState(index + 1,devices,gameOver)
        }else{
            MagicCubeApi.getAcStatus(hmDev.irDeviceId, hmDev.deviceId, LooperGetDevicePowerStateCallback(hmDev,index,devices,gameOver))
        }
    }

    /**
     * Reports 1 or 0 for whether temperature ("2"), wind speed ("3") or wind direction ("4") can
     * be controlled. Any other key gives 0.
     */
    fun getACCanUseWithType(type: String): Int {
        return when (type) {
            "2" -> {
                //温度
                if (mKKACManager.isTempCanControl) 1 else 0
            }
            "3" -> {
                //风速
                if (mKKACManager.isWindSpeedCanControl) 1 else 0
            }
            "4" -> {
                //风向
                if (mKKACManager.isWindDirectCanControl) 1 else 0
            }
            else -> 0
        }
    }


    /**
     * Reads a value from the current AC state for keys "0" to "6". Any other key gives -1, which
     * no branch above returns.
     */
    fun getACStateWithType(type: String): Int {
        return when (type) {
            "0" ->  //开关状态
                mKKACManager.powerState
            "1" ->  //模式
                mKKACManager.curModelType
            "2" ->  //温度
                mKKACManager.curTemp
            "3" ->  //风速
                mKKACManager.curWindSpeed
            "4" ->  //风向
                mKKACManager.curUDDirect
            "5" ->  //最低温
                mKKACManager.minTemp
            "6" ->  //最高温
                mKKACManager.maxTemp
            else -> -1
        }
    }

    /**
     * First changes the local state in mKKACManager, then asks MagicCubeApi for the IR code that
     * matches the function name. Toggle keys leave actionResult empty, while absolute keys set it.
     * For example, "4" calls changeACTargetModel(1), sets actionResult to getModeValue(1) and
     * sends "mode". An unknown key changes nothing and still sends an empty function name.
     */
    fun ctrlIRAC(irId: String, whichMode: String,devSn: String,callback: IHLResultCallback<Any>) {
        val findDev = findDeviceBySn(devSn)
        findDev?.let {
            var actionResult :String = ""
            val funcCode = when (whichMode) {
                "1" ->  //模式点
                    {
                        mKKACManager.changeACModel()
                        "mode"
                    }
                "2" ->  //开关
                    {
                        mKKACManager.changePowerState()
                        "power"
                    }
                "3" ->  //摆风
                    {
                        mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING)
                        "swing"
                    }
                "4" ->  //制热
                    {
                        actionResult = SeldeNoUtils.getModeValue(1)
                        mKKACManager.changeACTargetModel(1)
                        "mode"
                    }
                "5" ->  //制冷
                    {
                        actionResult = SeldeNoUtils.getModeValue(0)
                        mKKACManager.changeACTargetModel(0)
                        "mode"
                    }
                "6" ->  //风向固定
                    {
                        mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX)
                        "udWindMode"
                    }
                "7" ->  //风速
                    {
                        mKKACManager.changeWindSpeed()
                        "windSpeed"
                    }
                "8" ->  //升温
                    {
                        mKKACManager.increaseTmp()
                        "temperatureUp"
                    }
                "9" ->  //降温
                    {
                        mKKACManager.decreaseTmp()
                        "temperatureDown"
                    }
                "10" ->  //自动
                    {
                        actionResult = SeldeNoUtils.getModeValue(2)
                        mKKACManager.changeACTargetModel(2)
                        "mode"
                    }
                "11" ->  //送风
                    {
                        actionResult = SeldeNoUtils.getModeValue(3)
                        mKKACManager.changeACTargetModel(3)
                        "mode"
                    }
                "12" ->  //除湿
                    {
                        actionResult = SeldeNoUtils.getModeValue(4)
                        mKKACManager.changeACTargetModel(4)
                        "mode"
                    }
                "13" ->  //自动风
                    {
                        actionResult = SeldeNoUtils.getWindSpeedValue(0)
                        mKKACManager.setTargetWindSpeed(0)
                        "windSpeed"
                    }
                "14" ->  //小风
                    {
                        actionResult = SeldeNoUtils.getWindSpeedValue(1)
                        mKKACManager.setTargetWindSpeed(1)
                        "windSpeed"
                    }
                "15" ->  //中风
                    {
                        actionResult = SeldeNoUtils.getWindSpeedValue(2)
                        mKKACManager.setTargetWindSpeed(2)
                        "windSpeed"
                    }
                "16" ->  //大风
                    {
                        actionResult = SeldeNoUtils.getWindSpeedValue(3)
                        mKKACManager.setTargetWindSpeed(3)
                        "windSpeed"
                    }
                else ->""
            }
            MagicCubeApi.getACIrByCmd(irId, funcCode, actionResult, 1, findDev.deviceId, CtrlIracRequestResult(findDev,callback))
        } ?: run {
            callback.onError("1001002", "device not find.")
            log("ZenlavexSdkCtrlImpl","#initACManager,no device find.")
        }
    }

    /**
     * Only the name changes. The type, room, IR id and extAddr are passed back unchanged from the
     * cached device.
     */
    fun modifyZenlavexDeviceInfo(devSn: String, newName: String, luckCallback: IHLResultCallback<Any>) {
        findDeviceBySn(devSn)?.run {
            DeviceApi.modifyDevice(mCurrentName,this.uid,this.deviceId,
            newName,this.deviceType,
                this.roomId,this.irDeviceId,this.extAddr){
                if(it.result == 0){
                    luckCallback.onSuccess(null)
                }else{
                    luckCallback.onError("1001002","${it.result}")
                }
            }
        } ?: run {
            luckCallback.onError("1001002", "device not find.")
        }
    }

    /**
     * Returns this singleton object itself.
     */
    fun getInstance() = this
}
