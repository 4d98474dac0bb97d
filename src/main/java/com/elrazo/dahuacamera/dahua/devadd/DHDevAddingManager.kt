/*
 * Adds a camera to Wi-Fi in one of two ways: smart config, where the phone broadcasts the
 * credentials and searches for the device, or a soft-AP path, where the phone reaches the camera
 * directly and pushes the Wi-Fi details to it. On the smart path, configSmartDeviceWithDeviceID
 * starts the broadcast and a looping sound, then searchDevice waits on an IO coroutine. When the
 * search returns, stopConfig tears down the broadcast, search and sound, and
 * parseSearchResultAndInit sets the account if needed. mStatus is the shared state that links
 * these calls, and the result is posted to the main thread. The private helpers read a camera's
 * Wi-Fi list and config, then write the new network back through INetSDK.
 */
package com.elrazo.dahuacamera.dahua.devadd

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.company.NetSDK.CFG_NETAPP_WLAN
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT
import com.company.NetSDK.NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT
import com.company.NetSDK.NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.SDKDEV_WLAN_DEVICE_EX
import com.company.NetSDK.SDKDEV_WLAN_DEVICE_LIST_EX2
import com.elrazo.dahuacamera.R
import com.elrazo.dahuacamera.dahua.HLDHManager
import com.elrazo.dahuacamera.dahua.util.EncryptionTwo
import com.elrazo.dahuacamera.dahua.util.JniBytesToString
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.util.LogReportManager
import com.elrazo.homelifesdk.util.NetWorkHelper
import com.elrazo.homelifesdk.util.TraceInfoHelper
import com.lechange.common.configwifi.LCSmartConfig
import com.lechange.opensdk.configwifi.LCOpenSDK_ConfigWifi
import com.lechange.opensdk.device.LCOpenSDK_DeviceInit
import com.lechange.opensdk.media.DeviceInitInfo
import com.lechange.opensdk.softap.LCOpenSDK_SoftAPConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds state for one smart-config attempt at a time through mStatus, so one instance should not
 * run overlapping smart-config calls.
 */
class DHDevAddingManager {

    /**
     * Written from the online-check callback and read by the polling coroutine in checkDevOnline;
     * it is reset to false at the start of each check.
     */
    private var deviceOnline: Boolean = false

    /**
     * Given in seconds and multiplied by 1000 where it is passed as the search timeout, so the
     * search waits 120000 ms.
     */
    private val TOTAL_TIME = 120 //秒

    /**
     * Non-null only between playAudioBgByMySelf and stopAudioBgByMySelf.
     */
    private var bgAudioMediaPlayer: MediaPlayer? = null

    //搜索状态
    /**
     * 未搜索
     */
    private var NOT_INIT = 0
    /**
     * 开始搜索
     */
    private val CONFIG_SEARCH_ING = 1
    /**
     * 停止搜索
     */
    private val CONFIG_SEARCH_STOP = 2

    /**
     * Moves from 1 (searching) to 2 (stopped) and never returns to 0, so after one stop, a new
     * smart-config call passes the guard again because 2 is not 1.
     */
    private var mStatus: Int = NOT_INIT


    /**
     * The result is the deviceId, delivered on the main thread once the search finds the device
     * and any account setup succeeds. Errors use the codes from parseSearchResultAndInit.
     */
    fun configSmartDeviceWithDeviceID(deviceId: String, wifiSSid: String, wifiPassword: String?, callBack: IHLResultCallback<String>) {
        // A call made while a search is running returns without invoking callBack at all.
        if (mStatus == CONFIG_SEARCH_ING) {
            return
        }
        // This must be set before searchDevice starts, because stopConfig only tears things down
        // while the status is 1.
        mStatus = CONFIG_SEARCH_ING
        // This starts the broadcast that the camera listens for, with a fixed security type string
        // and fixed numeric options. stopConfig later ends it with configWifiStop.
        LCOpenSDK_ConfigWifi.configWifiStart(
                deviceId,
                wifiSSid,
                wifiPassword,
                "WPA2",
                LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL,
                false,
                11000,
                1
        )
        // The sound keeps looping until stopConfig stops and releases it.
        playAudioBgByMySelf()

        // searchDevice calls back on an IO coroutine, so each branch re-posts to Dispatchers.Main
        // before reaching the caller.
        searchDevice(deviceId, object : IHLResultCallback<DeviceInitInfo> {
            override fun onSuccess(result: DeviceInitInfo?) {
                GlobalScope.launch(Dispatchers.Main) {
                    callBack.onSuccess(deviceId)
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    callBack.onError(errorCode, errorMessage)
                }
            }

        })

    }


    /**
     * Soft-AP path that does not use mStatus or the sound. It runs search and device init on a new
     * thread, and each outcome reaches callBack on the main thread. A failed search gives 1008004,
     * a failed init gives 1008006, and a failed soft-AP config gives 1008007.
     */
    fun configAPDeviceWithDeviceID(deviceId: String, wifiSSid: String, wifiPassword: String?, callBack: IHLResultCallback<String>) {
        //在子线程中进行网络初始化
        Thread(Runnable {
            //搜索设备
            val result = LCOpenSDK_DeviceInit.getInstance().searchDeviceInitInfo(deviceId, 60000)
            // searchDeviceInitInfo blocks this thread for up to 60000 ms and returns null when
            // nothing is found.
            if (result != null) {
                // The search is stopped as soon as there is a result, before the device is
                // initialized over IP.
                LCOpenSDK_DeviceInit.getInstance().stopSearchDevice()
                //设备搜索成功，根据设备情况进行相应处理
                val pwd = "admin123"
                // The IP is only logged here; it is not passed to the SDK.
                val ip = NetWorkHelper.getIPAddress(HLIotSdk.context)
                Log.e("DHDevPlayManager", "ip:$ip")
                Log.e("DHDevPlayManager", "result:$result")
                //根据设备IP 和 mac初始化密码
                LCOpenSDK_DeviceInit.getInstance().initDeviceByIpEx(
                    result,
                    pwd
                ) { success ->
                    Log.e("DHDevPlayManager", "result:$success")
                    // Runs in the SDK's completion callback, so every branch either posts to Main
                    // or reaches the main-looper Handler before touching callBack.
                    if (success) {
                        //设备初始化成功
                        GlobalScope.launch(Dispatchers.Main) {
                            //开启摄像头监听，监听摄像头上线
                            LCOpenSDK_SoftAPConfig.startSoftAPConfig(wifiSSid,
                                wifiPassword,
                                deviceId,
                                pwd,
                                true,
                                Handler(Looper.getMainLooper()) { message ->
                                    if (message.arg1 == 0) {
                                        // The Handler uses the main looper, so callBack already
                                        // runs on the main thread here. An arg1 of 0 is the only
                                        // value treated as success.
                                        callBack.onSuccess(deviceId)
                                    } else {
                                        // The failing arg1 value is appended to the reported log
                                        // text but not to the error returned to the caller.
                                        reportLog("1008007", "初始化摄像头失败," + message.arg1, TraceInfoHelper.getTraceInfo())
                                        callBack.onError(
                                            "1008007",
                                            "startSoftAPConfig config failed."
                                        )
                                    }
                                    // Returning true tells the Handler the message was handled by
                                    // this callback.
                                    true
                                },
                                1000 * 30
                            )
                        }
                    } else {
                        //设备初始化失败
                        reportLog("1008006", "初始化摄像头失败," + success, TraceInfoHelper.getTraceInfo())
                        // The failure is reported through LogReportManager first, then delivered
                        // to the caller on Main.
                        GlobalScope.launch(Dispatchers.Main) {
                            callBack.onError(
                                "1008006",
                                "config failed."
                            )
                        }
                    }
                }
            } else {
                //设备搜索失败
                GlobalScope.launch(Dispatchers.Main) {
                    callBack.onError("1008004", "device search failed,not find!")
                }
            }
        }).start()
    }



    /**
     * moreInfo defaults to null, so callers may pass only a code and a message.
     */
    internal fun reportLog(code: String, log: String, moreInfo:String? = null) {
        LogReportManager.startReportLog(LogReportBean(code, log, moreInfo))
    }





    /**
     * It reads the camera's Wi-Fi scan list over a logged-in handle, picks the entry whose SSID
     * equals mSSID, and hands it to realSendWifiToAPCamera. If nothing matches, null is passed on.
     * If reading the list fails, callback gets -1011; if the list is null, it gets -1012. A
     * Throwable in the scan is only logged, and callback is not called.
     */
    private fun transferWifiToAPCamera(deviceId: String, mSSID: String, mPwd: String, mHandle: Long, callback: IHLResultCallback<Any>) {
        log("DHDevAddingManager", "#transferWifiToAPCamera，$deviceId、$mSSID、******、$mHandle")
        // GetDevConfig fills a pre-built element of an array, so slot 0 is created before the
        // call.
        val stWlanDevEx: Array<SDKDEV_WLAN_DEVICE_LIST_EX2?> = arrayOfNulls(1)
        stWlanDevEx[0] = SDKDEV_WLAN_DEVICE_LIST_EX2()
        // The timeout is 10000 ms and the channel is -1.
        val isSuccess = INetSDK.GetDevConfig(mHandle, 136, -1,
        stWlanDevEx, 0, 10000)
        if (isSuccess) {
            val wlanList = stWlanDevEx[0]
            if (wlanList?.bWlanDevCount != null) {
                val bWlanDevCount = stWlanDevEx[0]!!.bWlanDevCount
            }
            // A null list is treated as an error below, but an empty list falls through and sends
            // with no matched entry.
            val lstWlanDev = stWlanDevEx[0]?.lstWlanDev
            if (lstWlanDev != null) {
                try {
                    var lstWlanDevEx: SDKDEV_WLAN_DEVICE_EX? = null
                    val mWlanCount: Int = lstWlanDev.size
                    if (mWlanCount > 0) {
                        for (i in 0 until mWlanCount) {
                            val stuWlanInfo: SDKDEV_WLAN_DEVICE_EX = lstWlanDev[i]
                            // The device SSID bytes are trimmed before comparing, and the
                            // comparison is exact and case-sensitive. The first match wins because
                            // of the break.
                            if (stuWlanInfo.szSSID != null && mSSID == JniBytesToString.jniBytesToStringTrim(stuWlanInfo.szSSID)) {
                                lstWlanDevEx = stuWlanInfo
                                break
                            }
                        }
                    }
                    log("DHDevAddingManager", "#transferWifiToAPCamera,准备传输")
                    // lstWlanDevEx is still null here when no SSID matched, which selects the
                    // fallback encryption value in realSendWifiToAPCamera.
                    realSendWifiToAPCamera(deviceId, mSSID, mPwd, mHandle, lstWlanDevEx, callback)
                } catch (e: Throwable) {
                    log("DHDevAddingManager", "#发生异常咯" + e.message)
                }
            } else {
                log("DHDevAddingManager", "#transferWifiToAPCamera,222")
                callback.onError("-1012", "Get wifi lists is empty. loginCode:$mHandle")
            }
        } else {
            callback.onError("-1011", "Can't get wifi lists from camera.$mHandle")

        }
    }

    /**
     * The encryption value comes from the matched scan entry, or 11 when there is none. It loads
     * the camera's current WLan config into cfg, then overwrites it in startTransferWifi. callback
     * gets onSuccess(null) or 1008007 depending on what startTransferWifi returns.
     */
    private fun realSendWifiToAPCamera(deviceId: String, mSSID: String, mPwd: String, mHandle: Long, mWlanList: SDKDEV_WLAN_DEVICE_EX?, callback: IHLResultCallback<Any>) {
        log("DHDevAddingManager", "#transferWifiToAPCamera22，$deviceId、$mSSID、******、$mHandle")
        // For example, a null mWlanList gives 11. Otherwise the auth mode and encryption algorithm
        // bytes are combined by EncryptionTwo.getValue.
        val byAuthMode = if (mWlanList == null) 11 else {
            log("DHDevAddingManager", "#transferWifiToAPCamera22，${mWlanList.byAuthMode.toInt()} ,,${mWlanList.byEncrAlgr.toInt()}")

            // Masking with 0xFF reads the signed bytes as unsigned, so a byte of -1 becomes 255
            // rather than -1.
            EncryptionTwo.getValue(
                mWlanList.byAuthMode.toInt() and 0xFF,
                mWlanList.byEncrAlgr.toInt() and 0xFF
            ).also {
                log("DHDevAddingManager", "#算出来的结果，$it")
            }
        }
        // If GetNewDevConfig fails below, cfg keeps its constructed defaults and is still sent.
        val cfg = CFG_NETAPP_WLAN()
        // This buffer is sized to match the 10240 used by startRealTransferWifi and
        // startParseData.
        val szBuffer = CharArray(10240)
        log("DHDevAddingManager", "#transferWifiToAPCamera33")

        log("DHDevAddingManager", "#transferWifiToAPCamera1122，$mHandle , ${Thread.currentThread().name}")
        log("DHDevAddingManager", "#不要慌东西都在后备箱")
        // The timeout is 10000 ms, and the call blocks the calling thread.
        val isSucc = INetSDK.GetNewDevConfig(mHandle, "WLan", -1, szBuffer, szBuffer.size, ValueBridge.getIntegerValue(), 10000) //get info
        log("DHDevAddingManager", "#transferWifiToAPCamera3344，$isSucc")
        // ParseData runs only after a successful read, because otherwise szBuffer holds nothing to
        // parse.
        if (isSucc){
            INetSDK.ParseData("WLan", szBuffer, cfg, null) //parseData into struct
        }

        // The IP is only logged.
        val myIP = NetWorkHelper.getIPAddress(HLIotSdk.context)
        log("DHDevAddingManager", "#我的ip，$myIP")
        log("DHDevAddingManager", "#transferWifiToAPCamera44")
        // startTransferWifi changes cfg in place before packing it.
        val isSucess3 = startTransferWifi(mHandle, cfg, mSSID, mPwd, byAuthMode)
        if (isSucess3) {
            callback.onSuccess(null)
        } else {
            callback.onError("1008007", "Wifi info transfer failed. loginCode：$mHandle")
        }
    }

    /**
     * 传输密码
     */
    private fun startTransferWifi(handle: Long, stCfg: CFG_NETAPP_WLAN, mWlanSSID: String, mWlanPwd: String, mEncryption: Int): Boolean {
        // Only the first entry of stuWlanInfo is changed, and its SSID and key slot 0 are
        // overwritten with the given strings. The key ID is set to 0 to match that slot, the
        // connection flags are turned on, and the two DNS servers are fixed.
        log("DHDevAddingManager", "#transferWifiToAPCamera3344，开始传输1234")
        // stringToByteArray writes into the struct's existing byte array rather than replacing it.
        JniBytesToString.stringToByteArray(mWlanSSID, stCfg.stuWlanInfo[0].szSSID)
        JniBytesToString.stringToByteArray(mWlanPwd, stCfg.stuWlanInfo[0].szKeys[0])
        // mEncryption comes from realSendWifiToAPCamera, either 11 or the EncryptionTwo result.
        stCfg.stuWlanInfo[0].nEncryption = mEncryption
        stCfg.stuWlanInfo[0].bEnable = true
        stCfg.stuWlanInfo[0].bConnectEnable = true
        stCfg.stuWlanInfo[0].nKeyID = 0
        stCfg.stuWlanInfo[0].bKeyFlag = false
        stCfg.stuWlanInfo[0].bLinkEnable = true
        // DNS slots 0 and 1 are set no matter what the camera had before.
        JniBytesToString.stringToByteArray("8.8.8.8", stCfg.stuWlanInfo[0].stuNetwork.szDnsServers[0])
        JniBytesToString.stringToByteArray("8.8.4.4", stCfg.stuWlanInfo[0].stuNetwork.szDnsServers[1])
        // The buffer length 10240 matches the one used to read the config.
        return startRealTransferWifi("WLan", stCfg, handle, -1, 10240)
    }

    /**
     * 真实传输，请求转换为字节数组
     */
    private fun startRealTransferWifi(strCmd: String, cmdObject: Any, hHandle: Long, nChn: Int, nBufferLen: Int): Boolean {
        // result becomes true as soon as PacketData succeeds, and the SetNewDevConfig outcome is
        // only logged.
        var result = false
        // The buffer is cleared before PacketData serializes cmdObject into it.
        val szBuffer = CharArray(nBufferLen)
        for (i in 0 until nBufferLen) {
            szBuffer[i] = 0.toChar()
        }
        // PacketData turns the struct into the text form for strCmd. A failure here skips the send
        // and returns false.
        if (INetSDK.PacketData(strCmd, cmdObject, szBuffer, szBuffer.size)) {
            result = true
            // The timeout is 3000 ms, and the buffer is passed with its full length.
            val isSuccess = INetSDK.SetNewDevConfig(
                hHandle, strCmd, nChn, szBuffer, szBuffer.size, 0, 0, 3000
            )
            log("DHDevAddingManager", "startRealTransferWifi:$isSuccess")
        }
        // With strCmd "WLan" and a successful packet, this is true even when the device rejects
        // the set.
        return result
    }

    /**
     * It does the same read and parse as realSendWifiToAPCamera, but returns true only if both
     * GetNewDevConfig and ParseData succeed. The error argument is passed straight to the SDK.
     */
    private fun startParseData(loginCode: Long, szBuffer: CharArray, error: Int, cmdObject: CFG_NETAPP_WLAN): Boolean {
        var ok = false
        log("DHDevAddingManager", "#transferWifiToAPCamera1122，$loginCode , ${Thread.currentThread().name}")
        // The length 10240 is fixed here, so szBuffer must be at least that long.
        ok = INetSDK.GetNewDevConfig(loginCode, "WLan", -1, szBuffer, 10240, error, 10000) //get info
        log("DHDevAddingManager", "#transferWifiToAPCamera3344，$ok")
        // ok is overwritten by the parse result, so a successful read followed by a failed parse
        // returns false.
        if (ok) {
            ok = INetSDK.ParseData("WLan", szBuffer, cmdObject, null) //parseData into struct
        }
        return ok
    }

    /**
     * 高安登录
     */
    private fun loginWithHighLevelSecurity(deviceNetInfoEx: DeviceInitInfo, address: String, nPort: Int): Long {
        // The address, fixed user name and fixed password are copied into the struct's fixed byte
        // arrays. It returns the SDK login handle from LoginWithHighLevelSecurity, and
        // deviceNetInfoEx is not read.
        val pstInParam = NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY()
        // System.arraycopy throws IndexOutOfBoundsException if the UTF-8 bytes of address are
        // longer than szIP.
        System.arraycopy(address.toByteArray(), 0, pstInParam.szIP, 0, address.toByteArray().size)
        pstInParam.nPort = nPort
        val username = "admin"
        var password = "admin123"
        System.arraycopy(username.toByteArray(), 0, pstInParam.szUserName, 0, username.toByteArray().size)
        System.arraycopy(password.toByteArray(), 0, pstInParam.szPassword, 0, password.toByteArray().size)
        pstInParam.emSpecCap = 0
        val pstOutParam = NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY()
        return INetSDK.LoginWithHighLevelSecurity(pstInParam, pstOutParam)
    }

    //-----------初始化---------------------------
    /**
     * 搜索设备
     */
    private fun searchDevice(deviceSn: String, callBack: IHLResultCallback<DeviceInitInfo>) {
        // It runs on an IO coroutine because searchDeviceInitInfo blocks for up to TOTAL_TIME
        // seconds.
        GlobalScope.launch (Dispatchers.IO) {
            val deviceInitInfo = LCOpenSDK_DeviceInit.getInstance().searchDeviceInitInfo(deviceSn, TOTAL_TIME * 1000)
            // If stopConfig ran during the search, the status is 2 and this returns without
            // calling callBack, so the caller gets no result.
            if (mStatus == CONFIG_SEARCH_STOP) {
                return@launch
            }
            // stopConfig must run before parsing, so the broadcast, search and sound end even when
            // account init then fails.
            stopConfig()
            parseSearchResultAndInit(deviceInitInfo, callBack)
        }
    }

    /**
     * 解析搜索的结果并初始化
     */
    internal fun parseSearchResultAndInit(deviceInitInfo: DeviceInitInfo?, callBack: IHLResultCallback<DeviceInitInfo>) {
        // This runs on the caller's thread, which is IO when called from searchDevice. The account
        // init inside it can block for two SDK calls of up to 5000 ms each.
        if (deviceInitInfo != null) {
            log("DHDevAddingManager", "#startSearch,search result,${deviceInitInfo.mStatus},${deviceInitInfo.mIp},${deviceInitInfo.mPort},${deviceInitInfo.mPwdResetWay}")
            // A status of 1 sets the account with the default password before success is reported,
            // and 2 succeeds directly. Any other status fails with 1008006 and the status included
            // in the message.
            when (deviceInitInfo.mStatus) {
                1 -> {
                    if (initPwdToDevice(deviceInitInfo, "admin123")) {
                        callBack.onSuccess(deviceInitInfo)
                    } else {
                        callBack.onError("1008006", "device init failed.")
                    }
                }
                2 -> {
                    callBack.onSuccess(deviceInitInfo)
                }
                else -> {
                    callBack.onError(
                        "1008006",
                        "device search failed,Device status error:" + deviceInitInfo.mStatus
                    )
                }
            }
        } else {
            // A null result means the search timed out or was stopped, and gives 1008004.
            callBack.onError("1008004", "device search failed,not find!")
        }
    }

    /**
     * It polls HLDHManager.checkDeviceOnline up to 21 times, for x from 0 through 20, with 3000 ms
     * between polls. That is about 60 seconds before -1010 is reported, and the first online
     * result reports success once and stops.
     */
    private fun checkDevOnline(deviceSn: String, deviceInitInfo: DeviceInitInfo, callBack: IHLResultCallback<DeviceInitInfo>) {
        // Reset before launching, so a true left over from an earlier check cannot end this one
        // early.
        deviceOnline = false
        GlobalScope.launch (Dispatchers.IO) {
            for (x in 0..20) {
                if (deviceOnline) {
                    callBack.onSuccess(deviceInitInfo)
                    break
                }
                // deviceOnline is only updated if this callback sets it, so the later checks see
                // it only after that has happened.
                HLDHManager.checkDeviceOnline(deviceSn, object : IHLResultCallback<Int> {
                    override fun onSuccess(result: Int?) {
                        // Only a non-null result equal to 1 counts as online.
                        deviceOnline = result != null && result == 1
                        log("DHDevAddingManager", "#checkDevOnline,,status:$result")
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        log("DHDevAddingManager", "#checkDevOnline,onError,status:")
                    }
                })
                if (deviceOnline) {
                    callBack.onSuccess(deviceInitInfo)
                    break
                } else {
                    // The wait happens after a poll that is not online, and the next iteration
                    // checks deviceOnline again before polling.
                    delay(3000)
                }
                if (deviceOnline) {
                    callBack.onSuccess(deviceInitInfo)
                    break
                } else if (!deviceOnline && x == 20) {
                    callBack.onError("-1010", "device search failed,not online!")
                    break
                } else {
                    continue
                }
            }
        }
    }

    //-----------停止配网服务----------------------
    /**
     * 停止配置服务
     */
    fun stopConfig() {
        // Any Throwable from teardown is swallowed, so callers never see a failure from stopping.
        try {
            // The guard makes repeat calls no-ops and lets searchDevice see status 2 after an
            // outside stop.
            if (mStatus == CONFIG_SEARCH_ING) {
                mStatus = CONFIG_SEARCH_STOP
                stopAudioBgByMySelf()
                LCOpenSDK_ConfigWifi.configWifiStop()
                // Stopping the search makes a blocked searchDeviceInitInfo return, and
                // searchDevice then exits on the status check.
                LCOpenSDK_DeviceInit.getInstance().stopSearchDevice()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * MediaPlayer.create can return null, so the safe calls leave bgAudioMediaPlayer null and skip
     * start in that case. Other errors are swallowed.
     */
    private fun playAudioBgByMySelf() {
        try {
            // Looping is set before start, so the sound repeats until stopAudioBgByMySelf runs.
            bgAudioMediaPlayer = MediaPlayer.create(HLIotSdk.context, R.raw.dahua_smart_config_music)?.apply {
                isLooping = true
            }
            bgAudioMediaPlayer?.start()
        } catch (e: Throwable) {
        }
    }

    /**
     * The player is released after stop so its resources are freed. The field is then cleared, so
     * a later call does nothing.
     */
    private fun stopAudioBgByMySelf() {
        try {
            bgAudioMediaPlayer?.stop()
            bgAudioMediaPlayer?.release()
            bgAudioMediaPlayer = null
        } catch (e: Throwable) {
        }
    }

    //-------------初始化密码并检测-----------

    //设备sn 密码
    private fun checkDevicePwd(deviceSn: String, devicePwd: String, deviceInitInfo: DeviceInitInfo, callback: IHLResultCallback<Any>) {
        // checkPwdValidity blocks, so it runs on IO, and the result is delivered on Main. A return
        // of 0 is the only match; anything else gives 1008006.
        GlobalScope.launch (Dispatchers.IO) {
            val checkResult = LCOpenSDK_DeviceInit.getInstance().checkPwdValidity(
                deviceSn, deviceInitInfo.mIp, deviceInitInfo.mPort, devicePwd
            )
            withContext (Dispatchers.Main) {
                if (checkResult == 0) {
                    callback.onSuccess(null)
                } else {
                    callback.onError("1008006", "pwd doesn't match.")
                }
            }
        }
    }

    //设备操作：初始化密码
    private fun initPwdToDevice(deviceInitInfo: DeviceInitInfo, initPwd: String?): Boolean {

        // A null initPwd falls back to the default password, and a fixed contact string fills the
        // mail field.
        var result:Boolean = initDevAccount(deviceInitInfo, "admin", initPwd ?: "admin123", "admin@123")
        // Kotlin's or on Booleans is not short-circuit, so the by-IP init always runs too. The
        // result is true if either call succeeded.
        result = result or initDevAccountByIP(deviceInitInfo, "admin", initPwd ?: "admin123", "admin@123", deviceInitInfo.mIp)
        log("DHDevAddingManager", "#initPwdToDevice,$result")
        return result
    }

    /**
     * 初始化设备账号
     */
    private fun initDevAccount(mDeviceInfo: DeviceInitInfo, username: String, password: String, mInitPhoneOrMail: String) : Boolean{
        //根据Mac 地址进行初始化
        val pstInitAccount = NET_IN_INIT_DEVICE_ACCOUNT()
        // The MAC, user name, password and contact bytes are copied into fixed arrays, so any
        // value longer than its array throws.
        System.arraycopy(
            mDeviceInfo.mMac.toByteArray(),
            0,
            pstInitAccount.szMac,
            0,
            mDeviceInfo.mMac.toByteArray().size
        )
        System.arraycopy(
            username.toByteArray(),
            0,
            pstInitAccount.szUserName,
            0,
            username.toByteArray().size
        )
        System.arraycopy(
            password.toByteArray(),
            0,
            pstInitAccount.szPwd,
            0,
            password.toByteArray().size
        )
        System.arraycopy(
            mInitPhoneOrMail.toByteArray(),
            0,
            pstInitAccount.szMail,
            0,
            mInitPhoneOrMail.toByteArray().size
        )
        // The reset way is copied from the search result so the device accepts the init request.
        pstInitAccount.byPwdResetWay = mDeviceInfo.mPwdResetWay
        val pstInitRet = NET_OUT_INIT_DEVICE_ACCOUNT()
        // This is a blocking call with a 5000 ms timeout; on failure GetLastError is only logged.
        val bSuccess = INetSDK.InitDevAccount(pstInitAccount, pstInitRet, 5000, null)

        if (bSuccess) {
            log("DHDevAddingManager", "#initDevAccount: Success")
        } else {
            val err = INetSDK.GetLastError()
            log("DHDevAddingManager", "#initDevAccount: Failed:$err")
        }
        return bSuccess
    }

    /**
     * 根据IP初始化设备账号
     */
    private fun initDevAccountByIP(mDeviceInfo: DeviceInitInfo, username: String, password: String, mInitPhoneOrMail: String, szDeviceIP: String): Boolean {
        //根据IP 进行初始化
        val pstInitAccount = NET_IN_INIT_DEVICE_ACCOUNT()
        System.arraycopy(
            mDeviceInfo.mMac.toByteArray(),
            0,
            pstInitAccount.szMac,
            0,
            mDeviceInfo.mMac.toByteArray().size
        )
        System.arraycopy(
            username.toByteArray(),
            0,
            pstInitAccount.szUserName,
            0,
            username.toByteArray().size
        )
        System.arraycopy(
            password.toByteArray(),
            0,
            pstInitAccount.szPwd,
            0,
            password.toByteArray().size
        )
        System.arraycopy(
            mInitPhoneOrMail.toByteArray(),
            0,
            pstInitAccount.szMail,
            0,
            mInitPhoneOrMail.toByteArray().size
        )
        pstInitAccount.byPwdResetWay = mDeviceInfo.mPwdResetWay
        val pstInitRet = NET_OUT_INIT_DEVICE_ACCOUNT()
        // The struct is filled the same way as in initDevAccount, but the request goes to
        // szDeviceIP, the address taken from the search result.
        val bSuccess = INetSDK.InitDevAccountByIP(pstInitAccount, pstInitRet, 5000, null, szDeviceIP)

        if (bSuccess) {
            log("DHDevAddingManager", "#initDevAccountByIP:Success")
        } else {
            log("DHDevAddingManager", "#initDevAccountByIP:Failed")
        }
        return bSuccess
    }

}
