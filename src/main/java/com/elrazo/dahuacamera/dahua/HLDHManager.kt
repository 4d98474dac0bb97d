/*
 * Acts as the singleton entry point for the camera SDK control interface. Each public operation
 * first goes through doCheckLoginOrSkip, which looks for an access token, and then hands the
 * device serial and callback to a matching Task function. checkResponse gives request code a
 * shared rule: a failed BaseResponse goes to the callback's onError on the main thread, and a
 * successful one goes to a suspend success body. addDHDevice sends its own request on an IO
 * coroutine and reports back on the main thread. Time-zone data is read once from a bundled JSON
 * asset and cached, the adding manager is built lazily and shared, and play managers are built
 * fresh on each call.
 *
 * The two setting tasks below send device settings to a remote service as fire-and-forget tasks: each task's invoke
 * starts a GlobalScope coroutine on the IO dispatcher, makes one network call and hands the
 * response to HLDHManager.checkResponse. Success reaches the callback as onSuccess(null) on the
 * main dispatcher. Any throwable is reported there as error "1001002" with its message. invoke
 * returns at once and nothing cancels the work.
 */
package com.elrazo.dahuacamera.dahua

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.elrazo.dahuacamera.dahua.devadd.DHDevAddingManager
import com.elrazo.dahuacamera.dahua.devadd.DHDevPlayManager
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.Cloud
import com.elrazo.homelifesdk.bean.DHAlarmParams
import com.elrazo.homelifesdk.bean.DHDevVersion
import com.elrazo.homelifesdk.bean.DHScanWifiModel
import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.bean.DHTimePeroidModel
import com.elrazo.homelifesdk.bean.DHTimeZoneBean
import com.elrazo.homelifesdk.bean.DHUpgradeStatus
import com.elrazo.homelifesdk.bean.HLDHUnBindDeviceInfo
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import com.elrazo.homelifesdk.sdkmanager.IDhCameraSdkCtrl
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SetDeviceAlarmRegionTask(
    private val region: String,
    private val devSn: String,
    private val callBack: IHLResultCallback<Any>
) : () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val baseResponse = RetrofitUtil.dhSetDeviceAlarmRegion(
                    RequestArgs.Builder()
                        .add("region", region)
                        .add("deviceSerial", devSn)
                        .add("channelId", "0")
                        .build().stringMaps
                )
                // The block calls withContext, so it must be a suspending lambda; onSuccess runs
                // only if checkResponse invokes it.
                HLDHManager.checkResponse(baseResponse, callBack) {
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(null)
                    }
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", t.message)
                }
            }
        }
    }

}

internal class SetAlarmPlanConfigTask(
    private val timePlanLists: List<DHTimePeroidModel>,
    private val devSn: String,
    private val callBack: IHLResultCallback<Any>
) : () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val array = JsonArray()
                // Each period becomes one object with beginTime, period and endTime, so two
                // periods give a two-element array; an empty list still sends an empty array.
                timePlanLists.forEach {
                    val obj = JsonObject()
                    obj.addProperty("beginTime", it.beginTime)
                    obj.addProperty("period", it.period)
                    obj.addProperty("endTime", it.endTime)
                    array.add(obj)
                }
                val baseResponse = RetrofitUtil.dhModifyDeviceAlarmPlan(
                    RequestArgs.Builder()
                        .add("rules", array)
                        .add("deviceSerial", devSn)
                        .build().originMaps
                )
                HLDHManager.checkResponse(baseResponse, callBack) {
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(null)
                    }
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", t.message)
                }
            }
        }
    }
}

object HLDHManager : IDhCameraSdkCtrl {

    /**
     * Never signs in here: it always reports code "1001002" through onError, so the callback gets
     * an error on every call.
     */
    override fun login(callBack: IHLResultCallback<String>) {
        callBack.onError("1001002", "DH AccessToken is empty.")
    }

    /**
     * Counts as logged in whenever DhSdkInitImpl returns an access token that is neither null nor
     * empty, for example "abc"; null or "" counts as logged out.
     */
    override fun checkLoginStatus(): Boolean {
        return DhSdkInitImpl.getAccessToken().isNullOrEmpty().not()
    }

    /**
     * Gate used by every token-dependent operation below. With a token, doNext runs at once on the
     * caller's thread. Without one, login is called, and because login always reports an error,
     * doNext does not run and callBack receives the "1001002" error instead.
     */
    private fun doCheckLoginOrSkip(callBack: IHLResultCallback<*>, doNext: () -> Unit) {
        if (checkLoginStatus()) {
            doNext()
        } else {
            // Run the pending action once logged in, otherwise pass the login error on
            login(object : IHLResultCallback<String> {
                override fun onSuccess(data: String?) {
                    doNext()
                }

                override fun onError(code: String, message: String?) {
                    callBack.onError(code, message)
                }
            })
        }
    }

    /**
     * Shared result check for request code. A successful response is passed to successBody on the
     * current coroutine context, and successBody is a suspend lambda so it can switch dispatcher
     * itself. A failed one is turned into onError with the response's numeric code as a string,
     * for example 404 becoming "404".
     */
    internal suspend fun checkResponse(
        response: BaseResponse<*>,
        failedCallBack: IHLResultCallback<*>,
        successBody: suspend (response: BaseResponse<*>) -> Unit
    ) {
        if (response.responseSuccess()) {
            successBody(response)
        } else {
            // onError is delivered on the main dispatcher, so callbacks that touch UI do not have
            // to switch threads themselves.
            withContext(Dispatchers.Main) {
                checkResponseFailure(response, failedCallBack)
            }
        }
    }

    override fun checkDeviceBindOrNot(devSn: String, callBack: IHLResultCallback<String>) {
        doCheckLoginOrSkip(callBack) {
            checkDeviceBindOrNotTask(devSn, callBack)
        }
    }

    override fun checkDeviceOnline(devSn: String, callBack: IHLResultCallback<Int>) {
        doCheckLoginOrSkip(callBack) {
            checkDeviceOnlineTask(devSn, callBack)
        }
    }

    override fun getDeviceSDCardStatus(devSn: String, callBack: IHLResultCallback<String>) {
        doCheckLoginOrSkip(callBack) {
            getDeviceSDCardStatusTask(devSn, callBack)
        }
    }

    /**
     * The callback gets one Boolean per entry of the month list the task produces.
     */
    override fun getMonthRecords(devSn: String, month: Int, year: Int, callBack: IHLResultCallback<List<Boolean>>) {
        doCheckLoginOrSkip(callBack) {
            // year is passed before month here, the reverse of this method's own parameter order,
            // so the two must stay matched to the task's order when either side is edited.
            getMonthRecordsTask(devSn, year, month, callBack)
        }
    }

    override fun queryLocalRecordNum(
        devSn: String,
        dayStartTime: String,
        dayEndTime: String,
        callBack: IHLResultCallback<Int>
    ) {
        doCheckLoginOrSkip(callBack) {
            // dayEndTime is passed ahead of dayStartTime, the reverse of this method's parameter
            // order, so keep the two lined up with the task when editing.
            queryLocalRecordNumTask(devSn, dayEndTime, dayStartTime, callBack)
        }
    }

    override fun queryRecordListsRange(
        devSn: String,
        dayStartTime: String,
        dayEndTime: String,
        range: String,
        callBack: IHLResultCallback<List<DHSdRecordModel>>
    ) {
        doCheckLoginOrSkip(callBack) {
            // Same end-before-start order as queryLocalRecordNum, with range passed after both
            // times.
            queryRecordListsRangeTask(devSn, dayEndTime, dayStartTime, range, callBack)
        }
    }

    override fun modifyDeviceAlarm(devSn: String, switchStatus: Boolean, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack) {
            modifyDeviceAlarmTask(devSn, switchStatus, callBack)
        }
    }

    override fun queryDeviceAlarm(devSn: String, callBack: IHLResultCallback<Int>) {
        doCheckLoginOrSkip(callBack) {
            queryDeviceAlarmTask(devSn, callBack)
        }
    }

    override fun frameReverseStatus(devSn: String, callBack: IHLResultCallback<Int>) {
        doCheckLoginOrSkip(callBack) {
            frameReverseStatusTask(devSn, callBack)
        }
    }

    override fun modifyReversStatus(devSn: String, cmd: Boolean, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack) {
            modifyReversStatusTask(devSn, cmd, callBack)
        }
    }

    override fun currentDeviceWifiInfo(devSn: String, callBack: IHLResultCallback<String>) {
        doCheckLoginOrSkip(callBack) {
            currentDeviceWifiInfoTask(devSn, callBack)
        }
    }

    override fun deviceAlarmPlan(devSn: String, callBack: IHLResultCallback<List<DHTimePeroidModel>>) {
        doCheckLoginOrSkip(callBack) {
            deviceAlarmPlanTask(devSn, callBack)
        }
    }

    override fun setAlarmPlanConfig(
        devSn: String,
        timePlanLists: List<DHTimePeroidModel>,
        callBack: IHLResultCallback<Any>
    ) {
        doCheckLoginOrSkip(callBack) {
            // Several setters below put their value argument ahead of devSn when calling the task;
            // the order differs per task and must be kept as written.
            setAlarmPlanConfigTask(timePlanLists, devSn, callBack)
        }
    }

    override fun setDeviceAlarmSensitivity(devSn: String, sensitive: String, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack) {
            setDeviceAlarmSensitivityTask(sensitive, devSn, callBack)
        }
    }

    override fun setDeviceAlarmRegion(devSn: String, region: String, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack) {
            setDeviceAlarmRegionTask(region, devSn, callBack)
        }
    }

    override fun queryDeviceAlarmParam(devSn: String, callBack: IHLResultCallback<DHAlarmParams>) {
        doCheckLoginOrSkip(callBack) {
            queryDeviceAlarmParamTask(devSn, callBack)
        }
    }

    override fun recoverSDCard(devSn: String, callBack: IHLResultCallback<String>) {
        doCheckLoginOrSkip(callBack) {
            recoverSDCardTask(devSn, callBack)
        }
    }

    override fun queryDeviceInfo(devSn: String, callBack: IHLResultCallback<DHDevVersion>) {
        doCheckLoginOrSkip(callBack) {
            queryDeviceInfoTask(devSn, callBack)
        }
    }

    override fun queryTime(devSn: String, callBack: IHLResultCallback<String>) {
        doCheckLoginOrSkip(callBack) {
            queryTimeTask(devSn, callBack)
        }
    }

    override fun correctionTime(devSn: String, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack) {
            correctionTimeTask(devSn, callBack)
        }
    }

    override fun ctrlPtz(devSn: String, cloud: Cloud, duration: String, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack) {
            // The cloud direction comes first, then devSn and duration, the duration staying the
            // string the caller supplied.
            ctrlPtzTask(cloud, devSn, duration, callBack)
        }
    }

    //所有时区列表
    private var timeZoneList: MutableList<DHTimeZoneBean> = ArrayList()

    //所有时区列表
    fun timeZoneLists(): List<DHTimeZoneBean>? {
        // A non-empty cache is returned directly. An asset holding an empty JSON array leaves the
        // cache empty, so every such call reads the file again.
        if (timeZoneList.isNotEmpty()) {
            return timeZoneList
        }
        val str: StringBuilder = StringBuilder()
        var inputReader: BufferedReader? = null
        // Without an SDK context there are no assets to read, so the method returns null rather
        // than an empty list.
        val assetManager: AssetManager = HLIotSdk.getContext()?.assets ?: return null
        try {
            inputReader = BufferedReader(InputStreamReader(assetManager.open("json/dhuatimezone.txt")))
            var line: String?
            while (true) {
                // Lines are joined with no separator. JSON parsing treats the dropped line breaks
                // as whitespace, so the array still parses.
                line = inputReader.readLine()
                if (line != null) {
                    str.append(line)
                } else {
                    break
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // After a read failure the partly read text is cleared, so no half-read JSON reaches
            // the parser.
            str.delete(0, str.length)
        } finally {
            try {
                inputReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val parser: JsonParser = JsonParser()
        // The text must be a top-level JSON array, and each element becomes one DHTimeZoneBean.
        val obj: JsonArray = parser.parse(str.toString().trim()).asJsonArray
        obj.forEach {
            val gson = Gson().fromJson(it, DHTimeZoneBean::class.java)
            // New entries are added to the shared cache list, so callers that already hold the
            // returned list see the same object filled.
            timeZoneList.add(gson)
        }
        return timeZoneList
    }

    //大华设备添加接口
    override fun addDHDevice(
        devSn: String,
        houseId: String,
        deviceTypeId: String,
        roomId: String?,
        callBack: IHLResultCallback<Any>
    ) {
        doCheckLoginOrSkip(callBack) {
            // The request runs on an IO coroutine in GlobalScope, so it is not cancelled with any
            // screen and goes on even if the caller is gone.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val response: BaseResponseV2<JsonObject> = addDHDeviceTask(houseId, roomId, deviceTypeId, devSn)
                    if (response.responseSuccess()) {
                        withContext(Dispatchers.Main) {
                            // Success carries no payload; the JsonObject body of the response is
                            // not passed on.
                            callBack.onSuccess(null)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            callBack.onError(response.codeValue(), response.messageValue())
                        }
                    }
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) {
                        callBack.onError("1001002", e.message)
                    }
                }
            }
        }
    }

    override fun wifiAround(devSn: String, callBack: IHLResultCallback<List<DHScanWifiModel>>) {
        doCheckLoginOrSkip(callBack) {
            wifiAroundTask(devSn, callBack)
        }
    }

    override fun changeWifiConnect(
        devSn: String, wifiModel: DHScanWifiModel, pwd: String?, callBack: IHLResultCallback<Any>
    ) {
        doCheckLoginOrSkip(callBack) {
            changeWifiConnectTask(devSn, wifiModel, pwd, callBack)
        }
    }

    override fun upgradeDevice(devSn: String, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack) {
            upgradeDeviceTask(devSn, callBack)
        }
    }

    override fun queryUpgradeStatus(devSn: String, callBack: IHLResultCallback<DHUpgradeStatus>) {
        doCheckLoginOrSkip(callBack) {
            queryUpgradeStatusTask(devSn, callBack)
        }
    }

    override fun dhUnBindDeviceInfo(devSn: String, callBack: IHLResultCallback<HLDHUnBindDeviceInfo>) {
        doCheckLoginOrSkip(callBack) {
            dhUnBindDeviceInfoTask(devSn, callBack)
        }
    }

    /**
     * Unlike the other operations, this calls HLDeviceManager directly, with no access-token
     * check.
     */
    fun getDeviceDetail(id: String, callBack: IHLResultCallback<HLDeviceDetail>) {
        HLDeviceManager.getDeviceDetailById(id, callBack)
    }

    /**
     * Built on first use, then the same instance is returned by every later call.
     */
    private val dhDevAddingManager: DHDevAddingManager by lazy { DHDevAddingManager() }

    fun getDHDevAddingManager(): DHDevAddingManager {
        return dhDevAddingManager
    }

    /**
     * Returns a new DHDevPlayManager on each call, so callers do not share player state.
     */
    fun getDHDevPlayManager(): DHDevPlayManager {
        return DHDevPlayManager()
    }

    /**
     * Returns the singleton object itself, so code that calls an accessor gets the same instance
     * as a direct reference would.
     */
    fun getInstance() = HLDHManager

    internal suspend fun upgradeDeviceWork(devSn: String, callBack: IHLResultCallback<Any>) =
        coroutineScope { UpgradeDeviceTask(devSn, callBack)(this) }
}

// The tasks HLDHManager hands each operation to, in the argument order of its call sites.
internal fun checkDeviceBindOrNotTask(devSn: String, callBack: IHLResultCallback<String>) = CheckDeviceBindOrNotTask(devSn, callBack)()
internal fun checkDeviceOnlineTask(devSn: String, callBack: IHLResultCallback<Int>) = CheckDeviceOnlineLambda(devSn, callBack)()
internal fun getDeviceSDCardStatusTask(devSn: String, callBack: IHLResultCallback<String>) = launchDeviceSdCardStatus(devSn, callBack)
internal fun getMonthRecordsTask(devSn: String, year: Int, month: Int, callBack: IHLResultCallback<List<Boolean>>) =
    GetMonthRecordsAction(devSn, year, month, callBack)()
internal fun queryLocalRecordNumTask(devSn: String, dayEndTime: String, dayStartTime: String, callBack: IHLResultCallback<Int>) =
    queryLocalRecordNumAction(devSn, dayEndTime, dayStartTime, callBack)()
internal fun queryRecordListsRangeTask(
    devSn: String, dayEndTime: String, dayStartTime: String, range: String, callBack: IHLResultCallback<List<DHSdRecordModel>>
) = QueryRecordListsRangeLauncher(devSn, dayEndTime, dayStartTime, range, callBack)()
internal fun modifyDeviceAlarmTask(devSn: String, switchStatus: Boolean, callBack: IHLResultCallback<Any>) =
    ModifyDeviceAlarmAction(devSn, switchStatus, callBack)()
internal fun queryDeviceAlarmTask(devSn: String, callBack: IHLResultCallback<Int>) = QueryDeviceAlarmTask(devSn, callBack)()
internal fun frameReverseStatusTask(devSn: String, callBack: IHLResultCallback<Int>) = FrameReverseStatusTask(devSn, callBack)()
internal fun modifyReversStatusTask(devSn: String, cmd: Boolean, callBack: IHLResultCallback<Any>) = ModifyReversStatusTask(devSn, cmd, callBack)()
internal fun currentDeviceWifiInfoTask(devSn: String, callBack: IHLResultCallback<String>) = CurrentDeviceWifiInfoAction(devSn, callBack)()
internal fun deviceAlarmPlanTask(devSn: String, callBack: IHLResultCallback<List<DHTimePeroidModel>>) = DeviceAlarmPlanTask(devSn, callBack)()
internal fun setAlarmPlanConfigTask(timePlanLists: List<DHTimePeroidModel>, devSn: String, callBack: IHLResultCallback<Any>) =
    SetAlarmPlanConfigTask(timePlanLists, devSn, callBack)()
internal fun setDeviceAlarmSensitivityTask(sensitive: String, devSn: String, callBack: IHLResultCallback<Any>) =
    SetDeviceAlarmSensitivityTask(sensitive, devSn, callBack)()
internal fun setDeviceAlarmRegionTask(region: String, devSn: String, callBack: IHLResultCallback<Any>) = SetDeviceAlarmRegionTask(region, devSn, callBack)()
internal fun queryDeviceAlarmParamTask(devSn: String, callBack: IHLResultCallback<DHAlarmParams>) = AlarmParamQueryLauncher(devSn, callBack)()
internal fun recoverSDCardTask(devSn: String, callBack: IHLResultCallback<String>) = RecoverSDCardLauncher(devSn, callBack)()
internal fun queryDeviceInfoTask(devSn: String, callBack: IHLResultCallback<DHDevVersion>) = DeviceInfoQueryLauncher(devSn, callBack)()
internal fun queryTimeTask(devSn: String, callBack: IHLResultCallback<String>) = QueryTimeLauncher(devSn, callBack)()
internal fun correctionTimeTask(devSn: String, callBack: IHLResultCallback<Any>) = CorrectionTimeLambda(devSn, callBack)()
internal fun ctrlPtzTask(cloud: Cloud, devSn: String, duration: String, callBack: IHLResultCallback<Any>) = CtrlPtzAction(cloud, devSn, duration, callBack)()
internal fun wifiAroundTask(devSn: String, callBack: IHLResultCallback<List<DHScanWifiModel>>) = WifiAroundLambda(devSn, callBack)()
internal fun changeWifiConnectTask(devSn: String, wifiModel: DHScanWifiModel, pwd: String?, callBack: IHLResultCallback<Any>) =
    ChangeWifiConnectTask(devSn, wifiModel, pwd, callBack)()
internal fun upgradeDeviceTask(devSn: String, callBack: IHLResultCallback<Any>) = UpgradeDeviceLambda(devSn, callBack)()
internal fun queryUpgradeStatusTask(devSn: String, callBack: IHLResultCallback<DHUpgradeStatus>) = QueryUpgradeStatusLauncher(devSn, callBack)()
internal fun dhUnBindDeviceInfoTask(devSn: String, callBack: IHLResultCallback<HLDHUnBindDeviceInfo>) = DhUnBindDeviceInfoTask(devSn, callBack)()

/** Adds the camera to the house (and room) with its device password. */
internal suspend fun addDHDeviceTask(houseId: String, roomId: String?, deviceTypeId: String, devSn: String) =
    RetrofitUtil.addDeviceV2(
        houseId, roomId ?: "",
        RequestArgs.Builder().add("deviceTypeId", deviceTypeId).add("sn", devSn).add("code", "admin123").build().stringMaps
    )
