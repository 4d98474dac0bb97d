/*
 * Routes Ezviz camera and doorbell operations to their backends and hands every result to an
 * IHLResultCallback. Most public methods wrap their arguments in an action object and pass it
 * through doCheckLoginOrSkip. That action runs at once or after a login attempt. The device-add,
 * setting and sound-mode methods launch a coroutine on Dispatchers.IO for the network call, then
 * switch to Dispatchers.Main before calling the callback. Wi-Fi provisioning goes straight to
 * EZGlobalSDK. The only mutable state is devHasBeenOnLine, which checkUntilDeviceOnLine reads.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.bean.CallLogModel
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import com.elrazo.homelifesdk.sdkmanager.IEzvizSdkCtrl
import com.elrazo.homelifesdk.util.LogReportManager
import com.videogo.openapi.EZGlobalSDK
import com.videogo.openapi.bean.EZDeviceInfo
import com.videogo.openapi.bean.EZDeviceRecordFile
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HLEzvizManager: IEzvizSdkCtrl {

    /**
     * Returns the constant true, so doCheckLoginOrSkip always takes its direct branch.
     */
    private fun hasLogin(): Boolean = true

    override fun login(needGetDevice: Boolean?, callBack: IHLResultCallback<String>) {
        callBack.onError("1001002","Ezviz Access Token is empty.")
    }

    /**
     * Gate shared by the action-based methods. With hasLogin true, doNext runs synchronously on
     * the caller's thread. The else branch would pass doNext and the caller's callBack to login,
     * wrapped in a StringResultCallback.
     */
    private fun doCheckLoginOrSkip(callBack: IHLResultCallback<*>, doNext: () -> Unit) {
        if (this.hasLogin()) {
            doNext()
        } else {
            this.login(false, DoCheckLoginOrSkipCallback(doNext, callBack))
        }
    }

    /**
     * Returns the object itself, giving callers an instance-style accessor to the singleton.
     */
    fun getInstance(): HLEzvizManager = this

    override fun formatSDCard(deviceSn: String, callBack: IHLResultCallback<Any>) {
        // FormatSdCardAction and the other action classes are passed where a () -> Unit is
        // expected, so each must be invocable as a no-argument function holding its own arguments
        // and callback.
        doCheckLoginOrSkip(callBack, FormatSdCardTask(deviceSn, callBack))
    }

    fun querySDRecord(deviceSn: String, startTime: Calendar, endTime: Calendar, callBack: IHLResultCallback<List<EZDeviceRecordFile>>) {
        doCheckLoginOrSkip(callBack, QuerySDRecordLauncher(deviceSn, startTime, endTime, callBack))
    }

    override fun checkDeviceBindStatus(
        devSn: String,
        deviceType: String,
        callBack: IHLResultCallback<Int>
    ) {
        doCheckLoginOrSkip(callBack, CheckDeviceBindStatusTask(devSn, deviceType, callBack))
    }

    /**
     * Packs the three values into a LogReportBean and hands it to LogReportManager; moreInfo is
     * null when omitted.
     */
    fun reportLog(code: String, log: String, moreInfo: String? = null) {
        LogReportManager.startReportLog(LogReportBean(code, log, moreInfo))
    }

    fun getDeviceDetail(deviceSn: String, callBack: IHLResultCallback<EZDeviceInfo>) {
        doCheckLoginOrSkip(callBack, DeviceDetailLauncher(deviceSn to callBack))
    }

    override fun checkDeviceSDStatus(deviceSn: String, callBack: IHLResultCallback<Int>) {
        doCheckLoginOrSkip(callBack, DeviceSdStatusLauncher(deviceSn, callBack))
    }

    override fun addEZVIZDevice(devSn: String, safeCode: String, houseId: String, deviceTypeId: String, roomId: String?, callBack: IHLResultCallback<Any>){
        // Unlike the other actions, this one is an inline lambda that starts its own coroutine and
        // returns before any network work happens.
        doCheckLoginOrSkip(callBack) {
            GlobalScope.launch(Dispatchers.IO) {
                try{
                    // Wait 15 s before registering the device.
                    delay(15 * 1000L)
                    // The three request fields are built into a string map. A null roomId is
                    // replaced by an empty string on the next line.
                    val params = RequestArgs.Builder().add("deviceTypeId", deviceTypeId)
                        .add("sn", devSn)
                            .add("code", safeCode)
                        .build()
                            .stringMaps
                    // apply makes the response the receiver, so responseSuccess, codeValue and
                    // messageValue are read from it. A failed response forwards its code as a
                    // string; for example, a codeValue of 403 becomes "403".
                    RetrofitUtil.addDeviceV2(houseId,roomId ?: "", params ).apply {
                        withContext(Dispatchers.Main) {
                            if (this@apply.responseSuccess()) {
                                callBack.onSuccess(null)
                            } else {
                                callBack.onError("${this@apply.codeValue()}", this@apply.messageValue())
                            }
                        }
                    }

                }catch (t: Throwable){
                    // Any Throwable from the delay, the builder or the request ends here and is
                    // reported on the main thread as 1001002 with the exception message.
                    withContext(Dispatchers.Main) {
                        callBack.onError("1001002",t.message)
                    }

                }
            }
        }
    }

    override fun ezvizCallAnswer(callLogId: String, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack, EzvizCallAnswerLaunch(callLogId,callBack))
    }

    override fun ezvizCallHangUp(callLogId: String, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack, EzvizCallHangUpLaunch(callLogId,callBack))
    }

    override fun bindEzvizChimeWithDoorBellID(doorbellId: String, chimeId: String, callBack: IHLResultCallback<Any>) {
        // The arguments are passed in the order chimeId, doorbellId, the reverse of this method's
        // parameter order.
        doCheckLoginOrSkip(callBack, HLEzvizManagerBindEzvizChimeWithDoorBellID1(chimeId,doorbellId,callBack))
    }

    override fun unbindEzvizChimeWithDoorBellID(doorbellId: String, callBack: IHLResultCallback<Any>) {
        doCheckLoginOrSkip(callBack, UnbindEzvizChimeTask(doorbellId,callBack))
    }

    override fun ezvizCallLog(
        deviceId: String,
        pageNum: String,
        pageSize: String,
        answer: String?,
        callBack: IHLResultCallback<List<CallLogModel>>
    ) {
        doCheckLoginOrSkip(callBack, EzvizCallLogTask(deviceId,pageNum,pageSize, answer,callBack))
    }

    override fun ezvizSensitiveGet(devSn: String, callBack: IHLResultCallback<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            // getOrNull turns a failed request into null. That case is reported as 1010001. A
            // reply whose isSuccess is false forwards its own code and message, and a missing code
            // becomes a null string.
            val result = getEzvizSensitiveSetting(devSn).getOrNull()
            withContext(Dispatchers.Main) {
                if (result == null) {
                    callBack.onError("1010001", "Network request fail.")
                } else if (result.isSuccess) {
                    callBack.onSuccess(result.data)
                } else {
                    callBack.onError(result.code?.toString(), result.message)
                }
            }
        }
    }

    /**
     * Same three-way result handling as ezvizSensitiveGet, with the bind status as the success
     * payload.
     */
    fun ezvizDeviceBindStatus(deviceSn: String, callBack: IHLResultCallback<HLEzvizBindStatus>) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = getEzvizDeviceBindStatus(deviceSn).getOrNull()
            withContext(Dispatchers.Main) {
                if (result == null) {
                    callBack.onError("1010001", "Network request fail.")
                } else if (result.isSuccess) {
                    callBack.onSuccess(result.data)
                } else {
                    callBack.onError(result.code?.toString(), result.message)
                }
            }
        }
    }

    override fun ezvizSensitiveSet(devSn: String, value: String, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = setEzvizSensitiveSetting(devSn, value).getOrNull()
            withContext(Dispatchers.Main) {
                if (result == null) {
                    callBack.onError("1010001", "Network request fail.")
                } else if (result.isSuccess) {
                    callBack.onSuccess(result.data)
                } else {
                    callBack.onError(result.code?.toString(), result.message)
                }
            }
        }
    }

    fun configStartWithWifi(wifiSsid: String, s: String?, deviceSerial: String, verifyCode: String, deviceType: String, callBack: IHLResultCallback<Any?>){
        // Stops any AP configuration still running before starting a new one. The SDK receives two
        // strings made by prefixing EZVIZ_, so serial ABC123 gives EZVIZ_ABC123. deviceType is not
        // passed on.
        EZGlobalSDK.getInstance().stopAPConfigWifiWithSsid()
        EZGlobalSDK.getInstance().startAPConfigWifiWithSsid(wifiSsid,s,deviceSerial,verifyCode,"EZVIZ_$deviceSerial","EZVIZ_$verifyCode",false,WifiConfigCallback(callBack))
    }

    /**
     * Read by checkUntilDeviceOnLine's loop; when true, the loop ends without another attempt.
     */
    internal var devHasBeenOnLine = false

    // Retries adding the device every 10 s until it is online, giving up after 5 attempts.
    private fun checkUntilDeviceOnLine(deviceSerial: String, deviceType: String, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            var retryCount = 0
            do {
                // Each pass waits 10 s and then counts. Counts 1 to 5 each trigger an add. On the
                // sixth pass the count is 6, so an error is sent about 60 s after launch.
                if (!devHasBeenOnLine) {
                    delay(10 * 1000L)
                    retryCount++
                    if(retryCount > 5){
                        withContext(Dispatchers.Main) {
                            callBack.onError("500", "Wait device online fail.")
                        }
                        break
                    }
                    // addEZVIZDevice starts its own coroutine and is not awaited. Each attempt
                    // therefore waits 15 s on its own and reports to the same callBack, separately
                    // from this loop. The houseId and roomId passed here are fixed.
                    addEZVIZDevice(deviceSerial, "", "100101", deviceType, "", callBack)
                } else {
                    break
                }
            } while(true)
        }
    }

    fun getEzvizSoundMode(devSn: String, callBack: IHLResultCallback<Int>) {
        GlobalScope.launch(Dispatchers.IO) {
            // Reads the scene setting and maps it through the same null, success or error
            // branches; the success payload is delivered as the Int sound mode.
            val result = getEzvizSceneSetting(devSn).getOrNull()
            withContext(Dispatchers.Main) {
                if (result == null) {
                    callBack.onError("1010001", "Network request fail.")
                } else if (result.isSuccess) {
                    callBack.onSuccess(result.data)
                } else {
                    callBack.onError(result.code?.toString(), result.message)
                }
            }
        }

    }

    fun setEzvizSoundMode(devSn: String, status: String, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            // Writes status as the scene setting, with the same null, success or error handling as
            // the getter.
            val result = setEzvizSceneSetting(devSn, status).getOrNull()
            withContext(Dispatchers.Main) {
                if (result == null) {
                    callBack.onError("1010001", "Network request fail.")
                } else if (result.isSuccess) {
                    callBack.onSuccess(result.data)
                } else {
                    callBack.onError(result.code?.toString(), result.message)
                }
            }
        }

    }
}
