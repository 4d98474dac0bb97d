/*
 * Bridges the app's own device layer and the Tuya home SDK for dishwashers and smart door locks:
 * it logs in by UID, keeps the resulting home id as the only login state, and keeps the local
 * device registry in step with the home's device list. Most device calls go through doCheckLogin,
 * so a call made before login first triggers login, then the home device fetch, then the real
 * work. Typed commands are turned into DP strings and published to the device. The push token and
 * the home id are each stored as they arrive, and the token is registered once both exist. Lock
 * results are mapped into the app's own compat beans.
 */
package com.elrazo.tuya

import android.content.Context
import android.util.Log
import com.elrazo.homelifesdk.bean.HLDevDelete
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.sdkmanager.IFotileSdkCtrl
import com.elrazo.homelifesdk.util.LogReportManager
import com.elrazo.tuya.fotilecmd.FotileCmdProcess
import com.elrazo.tuya.fotilecmd.FotileCommand
import com.elrazo.tuya.fotilecmd.FotileDeviceErrorCode
import com.elrazo.tuya.fotilecmd.LogsInfoBeanCompat
import com.elrazo.tuya.fotilecmd.LogsListBeanCompat
import com.elrazo.tuya.fotilecmd.WorkModeEnum
import com.tuya.smart.android.user.api.IUidLoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.optimus.lock.api.ITuyaLockManager
import com.tuya.smart.optimus.lock.api.bean.Record
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum
import com.tuya.tuyalock.videolock.bean.LogsListBean
import com.tuya.tuyalock.videolock.bean.OfflinePasswordListBean
import com.tuya.tuyalock.videolock.bean.OfflineTempPasswordBean
import com.tuya.tuyalock.videolock.enums.OfflinePasswordStatusEnum
import com.tuya.tuyalock.videolock.enums.OfflineTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Singleton implementing IFotileSdkCtrl, so all callers share one home id and one push token.
 */
object HLFotileManager : IFotileSdkCtrl {
    /**
     * Non-null only between a successful UID login and logout(); hasLogin() and every mHomeId!!
     * depend on that.
     */
    internal var mHomeId: Long? = null
    /**
     * Kept so a token that arrives before login can still be registered once login succeeds.
     */
    private var fcmToken: String? = null

    fun getHomeId() = mHomeId

    private fun hasLogin(): Boolean {
        return mHomeId != null
    }


    /**
     * Runs doNext at once when a home id exists; otherwise it logs in first. The login callback
     * only fires after getAllFotileDevice finishes, so doNext runs after the device list is
     * registered. On any login or home-fetch error doNext never runs, and the error is posted to
     * the main thread on checkLoginCallBack, which may be null.
     */
    private fun doCheckLogin(
        checkLoginCallBack: IHLResultCallback<*>?,
        doNext: () -> Unit
    ) {
        if (hasLogin()) {
            doNext()
        } else {
            login(object : IHLResultCallback<Any> {
                override fun onSuccess(result: Any?) {
                    doNext()
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        checkLoginCallBack?.onError(errorCode, errorMessage)
                    }
                }
            })
        }
    }


    /**
     * Uses the stored credentials from TuYaSdkInitImpl; when none are present it fails with
     * 1010001 at once, without calling the SDK.
     */
    override fun login(loginCallBack: IHLResultCallback<Any>) {
        if (TuYaSdkInitImpl.hasTuYaInfo()) {
            login(TuYaSdkInitImpl.tuYaAccount, TuYaSdkInitImpl.tuYaPwd, loginCallBack)
        } else {
            loginCallBack.onError(
                "1010001",
                "TuYa Account is empty.${TuYaSdkInitImpl.tuYaAccount}"
            )
        }
    }

    /**
     * On success the callback is not completed here but handed to getAllFotileDevice, so callers
     * see success only after the home detail loads. SDK codes are wrapped in a 1001002 error, with
     * nulls printed as "null".
     */
    private fun login(account: String, passWord: String, loginCallBack: IHLResultCallback<Any>) {
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid(ExtFotileConstants.SINGAPORE_CODE, account, passWord,
            true, object : IUidLoginCallback {
                override fun onSuccess(user: User?, homeId: Long) {
                    // The home id must be stored before the next two calls: getAllFotileDevice
                    // dereferences it with !!, and updateFcmTokenToServer checks it through
                    // hasLogin().
                    mHomeId = homeId
                    "HLFotileManager".log("#login,success,homeID：${mHomeId.toString()},")
                    getAllFotileDevice(loginCallBack)
                    // This covers the case where saveFcmToken ran before login; if the token comes
                    // later, saveFcmToken registers it instead.
                    updateFcmTokenToServer()

                }

                override fun onError(code: String?, error: String?) {
                    loginCallBack.onError(
                        "1001002",
                        "code:" + code.toString() + ",error:" + error.toString()
                    )
                }
            })
    }

    /**
     * 获取当前家庭下的洗碗机并同步状态。
     * loginCallback 回调一次
     */
    internal fun getAllFotileDevice(loginCallBack: IHLResultCallback<Any>?) {
        // Precondition: mHomeId is set, otherwise this throws before any SDK call.
        TuyaHomeSdk.newHomeInstance(mHomeId!!)
            .getHomeDetail(object : ITuyaHomeResultCallback {
                override fun onSuccess(homeBean: HomeBean?) {
                    var fotileList = arrayListOf<String>()
                    "HLFotileManager".log("#getAllFotileDevice,洗碗机数量:${homeBean!!.deviceList?.size ?: 0}")
                    // Registration and the online refresh run only for a non-empty list. The
                    // server cleanup below still runs with an empty fotileList, so a home with no
                    // devices still sends that call.
                    if ((homeBean.deviceList != null && homeBean.deviceList.size != 0)) {
                        FotileDeviceManager.registerDevByHomeId(homeBean.deviceList)
                        getInstance().autoRefreshFotileDevice(homeBean.deviceList)
                        fotileList.addAll(homeBean.deviceList.map { it.devId })
                    }
                    // 删除服务器中多余的设备
                    FotileDeviceManager.tellServerDeleteDevice(fotileList, false)
                    // loginCallBack is completed exactly once, either here or in onError below.
                    loginCallBack?.onSuccess(null)

                }

                override fun onError(errorCode: String, errorMsg: String) {
                    "HLFotileManager".log("获取方太洗碗机失败：$errorCode&$errorMsg")
                    loginCallBack?.onError(errorCode, errorMsg)
                }

            })
    }

    /**
     * Pushes each device's cached isOnline flag into fotileDevChangeCtrl, so local online state
     * matches the SDK's snapshot at fetch time.
     */
    internal fun autoRefreshFotileDevice(deviceList: List<DeviceBean>) {
        deviceList.forEach {
            "HLFotileManager".log("#autoRefreshFotileDevice,${it.devId},${it.isOnline}")
            FotileDeviceManager.fotileDevChangeCtrl.onFotileDevOnline(
                it.devId,
                it.isOnline
            )
        }
    }

    /**
     * Clearing the home id makes the next doCheckLogin log in again, and the device registry is
     * emptied with it.
     */
    fun logout() {
        mHomeId = null;
        FotileDeviceManager.clear()
    }

    /**
     * Reads from the SDK's local data cache only and makes no network request; the result is null
     * for an unknown devId.
     */
    fun getDeviceDetail(devSn: String): DeviceBean? {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devSn)
    }

    /**
     * Serialises the device's DP map to JSON; a map of DP 1 to true gives {"1":true}. The result
     * is null when the SDK cache has no such device.
     */
    fun getFotileDeviceDetail(devSn: String): String? {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devSn)?.let {
            val json = JSONObject(it.dps).toString()
            "HLFotileManager".log("#getFotileDeviceDetail:${json}")
            json
        }
    }


    /**
     * Removal goes first through the app's server using the locally registered device. A devSn
     * with no local record fails with 1001002, and null house or room ids are sent as empty
     * strings.
     */
    override fun deleteDevice(devSn: String, callBack: IHLResultCallback<Any>) {
        val device = HLDeviceManager.checkDeviceExistBySn(devSn)
        if (device == null) {
            callBack.onError("1001002", "device not find.")
        } else {
            HLDeviceManager.deleteDeviceV2(
                device.deviceNo,
                device.houseId ?: "",
                device.roomId ?: "",
                object : IHLResultCallback<HLDevDelete> {
                    override fun onSuccess(result: HLDevDelete?) {
                        // The caller is told of success as soon as the server deletion succeeds.
                        // The SDK removeDevice that follows has no-op handlers, so its outcome
                        // never reaches the caller.
                        callBack.onSuccess(null)
                        TuyaHomeSdk.newDeviceInstance(devSn).removeDevice(object : IResultCallback {
                            override fun onError(code: String?, error: String?) {
                            }

                            override fun onSuccess() {
                            }

                        })
                    }

                    override fun onError(errorCode: String, errorMessage: String?) {
                        callBack.onError(errorCode, errorMessage.toString())
                    }

                })
        }
    }


    /**
     * Runs a Wi-Fi EZ-mode pairing for the logged-in home: it first fetches an activator token,
     * then builds and starts a multi-activator with it. On success the callback gets the new
     * devId; token failure gives 1010003 and pairing failure gives 1010002, and each outcome is
     * also sent to LogReportManager.
     */
    fun configStartWithWifi(
        context: Context, wifiSsid: String, wifiPwd: String,
        callBack: IHLResultCallback<String>
    ) {
        doCheckLogin(callBack) {
            TuyaHomeSdk.getActivatorInstance()
                .getActivatorToken(mHomeId!!, object : ITuyaActivatorGetToken {
                    override fun onFailure(errorCode: String?, errorMsg: String?) {
                        LogReportManager.startReportLog(
                            LogReportBean(
                                "0000000",
                                "#洗碗机添加失败,#onFailure:$errorCode,$errorMsg"
                            )
                        )
                        callBack.onError("1010003", errorMsg.toString())
                    }

                    override fun onSuccess(token: String) {
                        // Declared before the builder so the listener can refer to it; it stays
                        // null until the assignment after the builder is complete.
                        var activator: ITuyaActivator? = null
                        val builder = ActivatorBuilder()
                        builder.setSsid(wifiSsid)
                            .setPassword(wifiPwd)
                            .setContext(context)
                            .setActivatorModel(ActivatorModelEnum.TY_EZ)
                            .setTimeOut(100)
                            .setToken(token)
                            .setListener(object : ITuyaSmartActivatorListener {
                                override fun onError(errorCode: String?, errorMsg: String?) {
                                    // Stops the running activator before the caller is told, so a
                                    // failed pairing does not keep going.
                                    activator?.stop()
                                    callBack.onError("1010002", errorMsg.toString())
                                    LogReportManager.startReportLog(
                                        LogReportBean(
                                            "0000000",
                                            "#洗碗机添加失败:$errorCode,$errorMsg"
                                        )
                                    )
                                }

                                override fun onActiveSuccess(devResp: DeviceBean?) {
                                    // A missing device bean yields an empty string rather than
                                    // null.
                                    callBack.onSuccess(devResp?.devId ?: "")
                                    LogReportManager.startReportLog(
                                        LogReportBean(
                                            "0000000",
                                            "#洗碗机添加成功:${devResp?.devId}"
                                        )
                                    )
                                }

                                override fun onStep(step: String?, data: Any?) {

                                }
                            })
                        activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(builder)
                        activator?.start()
                    }

                })
        }

    }


    /**
     * Publishes a raw DP JSON string as given, after the login check. A null callback is allowed;
     * null SDK codes and messages reach the callback as the text "null".
     */
    fun sendCmd(devSn: String, cmd: String, callBack: IHLResultCallback<Any>?) {
        doCheckLogin(callBack) {
            "HLFotileManager".log("#sendCmd,cmd:${cmd}")
            TuyaHomeSdk.newDeviceInstance(devSn).publishDps(cmd, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    callBack?.onError(code.toString(), error.toString())
                }

                override fun onSuccess() {
                    callBack?.onSuccess(null)
                }
            })
        }

    }


    /**
     * Same publish path as the raw overload, except the typed command is first turned into a DP
     * string by FotileCommand.
     */
    fun sendCmd(
        deviceBean: DeviceBean,
        command: FotileCommand.Command<*>,
        callBack: IHLResultCallback<Any>?
    ) {
        doCheckLogin(callBack) {
            val stringCommands = FotileCommand.get().getStringCommands(command)
            "HLFotileManager".log("#sendCmd,cmd:${stringCommands}")
            TuyaHomeSdk.newDeviceInstance(deviceBean.devId)
                .publishDps(stringCommands, object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        callBack?.onError(code.toString(), error.toString())
                    }

                    override fun onSuccess() {
                        callBack?.onSuccess(null)
                    }
                })
        }

    }


    /**
     * Sets the value on the command object taken from FotileCommand.get() before sending; true and
     * false are both sent through the same switch command.
     */
    fun powerOnOff(deviceBean: DeviceBean, powerOnOff: Boolean, callBack: IHLResultCallback<Any>) {
        val switchCmd = FotileCommand.get().switchCmd
        switchCmd.value = powerOnOff
        sendCmd(deviceBean, switchCmd, callBack)
    }

    fun runOrPause(
        deviceBean: DeviceBean,
        runOrPause: Boolean,
        callBack: IHLResultCallback<Any>
    ) {
        // Only the choice of command carries the intent: runOrPause false picks pauseCmd, and the
        // value sent is still true in both cases.
        val cmd = when (runOrPause) {
            true -> FotileCommand.get().startCmd
            else -> FotileCommand.get().pauseCmd
        }
        cmd.value = true
        sendCmd(deviceBean, cmd, callBack)
    }

    /**
     * Sends the work-mode command set to CLEAN, then the start command, from an IO coroutine. The
     * mode send has no callback, so its result is ignored, and only the start result reaches the
     * caller, posted to the main thread.
     */
    fun runBoxCleanMode(deviceBean: DeviceBean, callBack: IHLResultCallback<Any>) {
        doCheckLogin(callBack) { GlobalScope.launch(Dispatchers.IO) {
            val workMode = FotileCommand.get().workMode
            workMode.value = WorkModeEnum.CLEAN
            sendCmd(deviceBean, workMode, null)
            // sendCmd only starts an asynchronous publish and returns, so this 210 ms wait is the
            // only spacing between the mode change and the start command.
            delay(210)
            runOrPause(deviceBean, true, object : IHLResultCallback<Any> {
                override fun onSuccess(result: Any?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callBack.onSuccess(null)
                    }
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callBack.onError(errorCode, errorMessage)
                    }
                }
            })
        } }
    }


    /**
     * Builds a fresh FotileCmdProcess from the bean's current DP map each call; nothing is cached.
     */
    fun getDeviceInfo(deviceBean: DeviceBean): FotileCmdProcess {
        return FotileCmdProcess(deviceBean.dps)
    }

    /**
     * A fault value of 0 means no error and returns null; any other value is looked up in
     * FotileDeviceErrorCode.
     */
    fun checkDevError(deviceBean: DeviceBean): String? {
        return if (getDeviceInfo(deviceBean).fault != 0) {
            FotileDeviceErrorCode.checkErrorCode(getDeviceInfo(deviceBean).fault)
        } else {
            null
        }
    }

    /**
     * Registers a device with the app's server after the login check. On success the home devices
     * are fetched again with no callback, so registration and online refresh run in the background
     * while the caller is told of success at once.
     */
    override fun addFotileDevice(
        devSn: String,
        houseId: String,
        deviceTypeId: String,
        roomId: String?,
        callBack: IHLResultCallback<Any>
    ) {
        doCheckLogin(callBack) {
            HLDeviceManager.addThirdPartDevice(devSn, houseId, deviceTypeId, roomId,
                object : IHLResultCallback<Any> {
                    override fun onSuccess(result: Any?) {
                        getAllFotileDevice(null)
                        callBack.onSuccess(result)
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        callBack.onError(errorCode, errorMessage)
                    }
                })
        }
    }

    /**
     * For each app device, reads the SDK's cached bean by serial number and copies its online flag
     * onto the local device record. Devices with a null serial are looked up as "", and devices
     * the SDK cache does not know are skipped without a log report.
     */
    override fun updateDevOnline(deviceLists: List<HLDevice>) {
        deviceLists.forEach {
            getDeviceDetail(it.deviceSn ?: "")?.let { deviceBean ->
                val checkDeviceExistBySn =
                    HLDeviceManager.checkDeviceExistBySn(it.deviceSn ?: "")
                "HLFotileManager".log("#updateDevOnline,${it.deviceSn}、${deviceBean.isOnline}")
                checkDeviceExistBySn?.isOnlineOffline = deviceBean.isOnline
                LogReportManager.startReportLog(
                    LogReportBean(
                        "0000000",
                        "主动刷新方太洗碗机在离线状态:${it.deviceSn}、${deviceBean.isOnline} "
                    )
                )
            }
        }
    }

    /**
     * Stores the token and registers it only if a home id already exists; otherwise login
     * registers it later.
     */
    fun saveFcmToken(token: String) {
        fcmToken = token
        updateFcmTokenToServer()
    }

    internal fun updateFcmTokenToServer() {
        // Both conditions are needed: a null or empty token and a missing home id each skip
        // registration. Results are only logged.
        if (!fcmToken.isNullOrEmpty() && hasLogin()) {
            TuyaHomeSdk.getPushInstance()
                .registerDevice(fcmToken, "fcm", object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        "HLFotileManager".log("token 上传失败:$code、$error")
                    }

                    override fun onSuccess() {
                        "HLFotileManager".log("token 上传成功")
                    }

                })
        }
    }

    // 创建离线密码
    fun createTuYaDoorLockOfflinePassword(
        devSn: String,
        onceOrMoreTimes: Boolean,
        startTime: Long,
        endTime: Long,
        callBack: IHLResultCallback<OfflineTempPasswordBean>
    ) {
        // Every link in this chain is safe-called, so if the lock manager or photo lock manager is
        // null nothing is sent and callBack is never invoked. The start and end times are divided
        // by 1000 before sending, so 90000 becomes 90.
        TuyaOptimusSdk.getManager(ITuyaLockManager::class.java)
            ?.newVideoLockManagerInstance(devSn)
            ?.photoLockManager?.getOfflinePassword(
                startTime / 1000,
                endTime / 1000,
                (if (onceOrMoreTimes) {
                    OfflineTypeEnum.SINGLE
                } else {
                    OfflineTypeEnum.MULTIPLE
                }),
                "",
                if (onceOrMoreTimes) {
                    "Once password"
                } else {
                    "Multiple offline password"
                },
                "",
                object : ITuyaResultCallback<OfflineTempPasswordBean> {
                    override fun onSuccess(result: OfflineTempPasswordBean?) {
                        callBack.onSuccess(result)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        // Every SDK error is reported with code -1, and a null message becomes an
                        // empty string.
                        callBack.onError("-1", errorMessage ?: "")
                    }

                })
    }


    /**
     * 获取智能锁的离线密码列表。
     */
    fun getOfflinePasswordList(
        devSn: String,
        onceOrMoreTimes: Boolean,
        callBack: IHLResultCallback<List<OfflinePasswordListBeanCompat>>
    ) {

        // Requests only passwords in TO_BE_USED status, with the fixed arguments 0 and 1000, and
        // the type chosen as in the create call. As above, a null manager in the chain means no
        // callback at all.
        TuyaOptimusSdk.getManager(ITuyaLockManager::class.java)
            ?.newVideoLockManagerInstance(devSn)
            ?.photoLockManager?.getOfflinePasswordList(
                (if (onceOrMoreTimes) {
                    OfflineTypeEnum.SINGLE
                } else {
                    OfflineTypeEnum.MULTIPLE
                }),
                0,
                1000,
                OfflinePasswordStatusEnum.TO_BE_USED,
                object : ITuyaResultCallback<ArrayList<OfflinePasswordListBean>> {
                    override fun onSuccess(result: ArrayList<OfflinePasswordListBean>?) {


                        val list = ArrayList<OfflinePasswordListBeanCompat>()
                        // A null result yields an empty list. The type flag is "0" for MULTIPLE
                        // and "1" for any other type, and the creation time is passed on as a
                        // string.
                        result?.forEach {
                            val offlinePasswordListBeanCompat = OfflinePasswordListBeanCompat(
                                it.gmtCreate.toString(),
                                it.gmtStart,
                                it.gmtExpired,
                                it.pwdId,
                                it.pwd,
                                if (it.pwdTypeEnum == OfflineTypeEnum.MULTIPLE) {
                                    "0"
                                } else {
                                    "1"
                                },
                                it.pwdName
                            )
                            list.add(offlinePasswordListBeanCompat)
                        }
                        callBack.onSuccess(list)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        callBack.onError("-1", errorMessage ?: "")
                    }

                })
    }


    // 获取涂鸦智能门锁的告警记录
    fun getTuYaDoorLockAlarmLists(
        devSn: String,
        pageNum: Int,
        pageSize: Int,
        callBack: IHLResultCallback<List<TuyaDoorLockRecordBean>>
    ) {
        // Page-based alarm history: asks the Wi-Fi lock for the alarm_lock and doorbell record
        // types at the given page number and size. Unlike the password calls, the manager is not
        // safe-called here.
        TuyaOptimusSdk.getManager(ITuyaLockManager::class.java).getWifiLock(devSn).getRecords(
            arrayListOf(
                "alarm_lock",
                "doorbell"
            ), pageNum, pageSize, object : ITuyaResultCallback<Record> {
                override fun onSuccess(result: Record?) {
                    val tuyaDoorLockRecordBeanList = ArrayList<TuyaDoorLockRecordBean>()
                    // A null result or a null datas list gives an empty list. The creation time is
                    // widened to Double, and the last two fields are filled with "" and 0.
                    result?.datas?.forEach {
                        TuyaDoorLockRecordBean(
                            it.devId,
                            it.avatarUrl,
                            it.createTime.toDouble(),
                            it.dpId,
                            it.unlockType,
                            it.tags,
                            it.dpData,
                            it.userName,
                            it.userId,
                            "",
                            0
                        ).apply {
                            tuyaDoorLockRecordBeanList.add(this)
                        }
                    }
                    callBack.onSuccess(tuyaDoorLockRecordBeanList)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    callBack.onError("-1", errorMessage ?: "")
                }

            })
    }

    /**
     * Cursor-based alarm history from the video lock's log list of type alarm_record. A null
     * lastRowKey is sent as "" for the first page, and the current time is passed as the time
     * argument. Errors are logged and then reported with code -1.
     */
    fun getTuYaDoorLockAlarmLists(
        devSn: String,
        lastRowKey: String?,
        pageSize: Int,
        callBack: IHLResultCallback<List<LogsInfoBeanCompat>>
    ) {
        val photoLock = TuyaOptimusSdk.getManager(ITuyaLockManager::class.java)
            .newVideoLockManagerInstance(devSn).baseAbilityManager
        photoLock.getLogList(
            "alarm_record",
            null,
            false,
            null,
            System.currentTimeMillis(),
            lastRowKey ?: "",
            pageSize,
            0,
            null,
            object : ITuyaResultCallback<LogsListBean> {
                override fun onSuccess(result: LogsListBean?) {
                    val recordsList = ArrayList<LogsInfoBeanCompat>()
                    // Every record carries the page's lastRowKey, which is the value this method
                    // accepts to fetch the next page; the two trailing flags are always false.
                    result!!.records.forEach {
                        recordsList.add(
                            LogsInfoBeanCompat(
                                it.logType,
                                it.data,
                                it.mediaInfoList,
                                it.recordType,
                                it.dpId,
                                it.unlockName,
                                it.userName,
                                it.userId,
                                it.logId,
                                it.time,
                                it.logCategory,
                                result.lastRowKey,
                                false,
                                false
                            )
                        )
                    }
                    val logsListBeanCompat =
                        LogsListBeanCompat(
                            result.hasMore,
                            result.lastRowKey,
                            recordsList
                        )

                    // The callback gets the flat record list for this page.
                    callBack.onSuccess(recordsList)
                }

                override fun onError(errorCode: String?, errorMessage: String) {
                    Log.e(
                        "TAG",
                        "涂鸦报错啦$errorCode$errorMessage"
                    )
                    callBack.onError("-1", errorMessage)
                }

            })
    }

    // 获取涂鸦智能锁的开门记录
    fun getTuYaDoorLockOpenRecordLists(
        devSn: String,
        pageNum: Int,
        pageSize: Int,
        callBack: IHLResultCallback<List<TuyaDoorLockRecordBean>>
    ) {
        // Same page-based query and mapping as the alarm list, but filtered to the unlock and lock
        // record types listed here.
        TuyaOptimusSdk.getManager(ITuyaLockManager::class.java).getWifiLock(devSn).getRecords(
            arrayListOf(
                "unlock_fingerprint",
                "unlock_password",
                "unlock_temporary",
                "unlock_dynamic" ,
                "unlock_card" ,
                "unlock_face" ,
                "unlock_key" ,
                "unlock_app" ,
                "open_inside",
                "unlock_offline_pd",
                "lock_record"

            ), pageNum, pageSize, object : ITuyaResultCallback<Record> {
                override fun onSuccess(result: Record?) {
                    val tuyaDoorLockRecordBeanList = ArrayList<TuyaDoorLockRecordBean>()
                    // A null result yields an empty list, and each record is mapped exactly as in
                    // the alarm version.
                    result?.datas?.forEach {
                        TuyaDoorLockRecordBean(
                            it.devId,
                            it.avatarUrl,
                            it.createTime.toDouble()
                            ,it.dpId,
                            it.unlockType,
                            it.tags,
                            it.dpData,
                            it.userName,
                            it.userId,
                            "",
                            0
                        ).apply {
                            tuyaDoorLockRecordBeanList.add(this)
                        }
                    }
                    callBack.onSuccess(tuyaDoorLockRecordBeanList)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    callBack.onError("-1",errorMessage ?: "")
                }

            })

    }

    /**
     * Returns the singleton itself, so callers such as getAllFotileDevice can call it in instance
     * style.
     */
    fun getInstance() = this

}
