/*
 * Adds a device by talking to its own access point over a local TCP link, then binding it through
 * the vendor SDK. startConfigZenlavexDevice resets the shared flags, connects to the Wi-Fi gateway
 * on port 8295 and sends cmd 79. The listener answers a 79 reply with a scan request (80), answers
 * the matching 80 reply with the Wi-Fi credentials (81), and on an 81 reply starts retrying an
 * unbind, whose success starts retrying a bind. All stages talk only through this object's fields,
 * while a one-second poll loop reports the outcome on the main thread. addZenlavexDevice is meant to
 * run afterwards, since it needs the serial that a successful bind stores.
 */
package com.elrazo.zenlavex

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.text.format.Formatter
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import com.elrazo.homelifesdk.util.LogReportManager
import com.elrazo.homelifesdk.util.TraceInfoHelper
import com.sg.ixrebex.AppSettings
import com.zenlavex.homemate.ap.ApTcpClient
import com.zenlavex.homemate.ap.EntityDevice
import com.zenlavex.homemate.bo.UserGatewayBind
import com.zenlavex.homemate.model.DeviceBind
import com.zenlavex.homemate.model.DeviceUnbind
import java.io.StringReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object ZenlavexDevAdd {
    /**
     * Routes each reply by its "cmd" field. The failure callbacks only log, so a dead link
     * surfaces only when the poll loop in startConfigZenlavexDevice times out.
     */
    private val zenlavexLisener = object : ApTcpClient.OnTcpClientListener {
        override fun onSendFail() {
            log(TAG, "#onReceive,onSendFail")
        }

        override fun onConnectFail() {
            log(TAG, "#onReceive,onConnectFail")
        }

        override fun onReceiveError() {
            log(TAG, "#onReceive,onReceiveError")
        }

        override fun onReceive(json: String?) {
            json?.let {
                // A reply that is not a JSON object, or that has no integer "cmd", makes these
                // calls throw JSONException out of onReceive.
                val jsonObject = JSONObject(it)
                log(TAG, "#onReceive,originJson:$jsonObject")
                val cmd = jsonObject.getInt("cmd")
                val jr = JsonReader(StringReader(it))
                jr.isLenient = true
                when (cmd) {
                    79 -> {
                        // Stored in the shared field so the later 80 and 81 branches can read its
                        // modelId and mac.
                        entityDevice = Gson().fromJson(jr, EntityDevice::class.java)
                        log(
                            TAG,
                            "#cmd is 79:${entityDevice?.deviceName},${entityDevice?.modelId},${entityDevice?.mac}"
                        )
                        sendScanSign()
                    }
                    80 -> {
                        val ssid = jsonObject.getString("ssid")
                        log(TAG, "#mSSID:$mSSID, ${ssid == mSSID}")
                        // Only a scan result naming the target SSID sends credentials, and every
                        // such result sends them again. Other networks are only logged.
                        if (ssid == mSSID) {
                            hasFindWifi = true
                            sendWifiSSID(mSSID ?: "", mPassword, entityDevice)
                        } else {
                            log(TAG, "#onReceive,Scan wifi ssid:$ssid")
                        }
                    }
                    81 -> {
                        // With no entity from cmd 79 there is no mac to unbind, so the reply is
                        // dropped.
                        val d = entityDevice ?: return
                        // Waits 2 s, then sends up to 10 unbind requests 2 s apart, which is about
                        // 22 s in the worst case. It stops as soon as deviceUnbind sets
                        // unBindSuccess. On the tenth pass the timeout is reported and the request
                        // is still sent.
                        GlobalScope.launch(Dispatchers.IO) {
                            var flag = 1
                            delay(2000)
                            while (flag <= 10) {
                                if (unBindSuccess) return@launch
                                if (flag == 10) {
                                    log(TAG, "#unbind failed, time out.")
                                    val failedInfo =
                                        TraceInfoHelper.getTraceInfo() + "解绑超时"
                                    reportLog("1009004", failedInfo)
                                }
                                deviceUnbind.unBind(context?.applicationContext, d.mac)
                                delay(2000)
                                flag++
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        override fun disConnect() {
            log(TAG, "#onReceive,disConnect")
        }
    }

    /**
     * Set together with errorCode by any failing stage. The poll loop then reports errorCode to
     * the caller.
     */
    private var addExceptionHappen = false
    private var errorCode = "1001002"
    /**
     * These flags stop the retry loops and the poll loop. startConfigZenlavexDevice clears them and
     * initStatus forces them true.
     */
    private var unBindSuccess = false
    private var bindSuccess = false
    private var mSSID: String? = null
    private var mPassword: String? = null
    /**
     * Filled only after a bind succeeds and the device id lookup returns. addZenlavexDevice refuses
     * to run without it.
     */
    private var mDevSn: String? = null
    private var mAddCallback: IHLResultCallback<Any>? = null
    private var entityDevice: EntityDevice? = null
    private var context: Application? = null
    /**
     * Read only to add a note to the timeout report.
     */
    private var hasFindWifi = false

    /**
     * Only the first good result (code 0, non-null uid) acts, because it flips unBindSuccess, so
     * later duplicate results just log. It then retries the bind up to 10 times, 2 s apart with no
     * initial wait. On the tenth pass it sets addExceptionHappen with "1009003", so the poll loop
     * fails with that code.
     */
    val deviceUnbind = object : DeviceUnbind() {
        override fun onUnbindResult(uid: String?, reqId: Long, errorCode: Int) {
            super.onUnbindResult(uid, reqId, errorCode)
            log(TAG, "#unbind sign:uid:$uid , code:$errorCode")
            if (errorCode == 0 && uid != null && unBindSuccess.not()) {
                unBindSuccess = true
                GlobalScope.launch(Dispatchers.IO) {
                    var flag = 1
                    while (flag <= 10) {
                        if (bindSuccess) return@launch
                        if (flag == 10) {
                            log(TAG, "#bind failed, time out.")
                            addExceptionHappen = true
                            ZenlavexDevAdd.errorCode = "1009003"
                            val failedInfo = TraceInfoHelper.getTraceInfo() + "绑定超时"
                            reportLog("1009004", failedInfo)
                        }
                        // Relies on startConfigZenlavexDevice having stored the Application first.
                        deviceBind.bind(context!!.applicationContext, uid)
                        delay(2000)
                        flag++
                    }
                }
            } else {
                log(TAG, "#unBind Failed!!")
            }
        }
    }

    /**
     * bindSuccess is not set here but only once getDeviceIdByUid returns. The poll loop and
     * addZenlavexDevice therefore never see success without a serial. If the lookup fails, the bind
     * retries keep going until their own timeout.
     */
    val deviceBind = object : DeviceBind() {
        override fun onBindResult(
            uid: String?,
            reqId: Long,
            errorCode: Int,
            userGatewayBind: UserGatewayBind
        ) {
            super.onBindResult(uid, reqId, errorCode, userGatewayBind)
            log(TAG, "#bind sign:uid:$uid , code:$errorCode")
            if (errorCode == 0 && uid != null && bindSuccess.not()) {
                log(TAG, "#bind Success!! good luck!")
                ZenlavexSdkCtrlImpl.getDeviceIdByUid(uid, object : IHLResultCallback<String> {
                    override fun onSuccess(t: String?) {
                        mDevSn = t
                        bindSuccess = true
                    }

                    override fun onError(errorCode: String?, message: String?) {
                        log(TAG, "#get sn failed:$message")
                    }
                })
            } else {
                log(TAG, "#bind Failed!!")
            }
        }
    }

    /**
     * Must be called at the start of every attempt, because it clears the flags left over from the
     * previous attempt.
     */
    fun startConfigZenlavexDevice(
        context: Application,
        ssid: String,
        password: String?,
        addCallBack: IHLResultCallback<Any>
    ) {
        mSSID = ssid
        log(TAG, "收到ssid:$mSSID")
        mPassword = password
        this.context = context
        mAddCallback = addCallBack
        unBindSuccess = false
        bindSuccess = false
        addExceptionHappen = false
        hasFindWifi = false
        mDevSn = null
        GlobalScope.launch(Dispatchers.IO) {
            // Registered before the first send so that the reply to cmd 79 reaches zenlavexLisener.
            ApTcpClient.getInstance().addOnReceiveMessageListener(zenlavexLisener)
            val connect = ApTcpClient.getInstance()
                .connect(xiaoFangIp(), AppSettings.getInt("zenlavex.ap.port"))
            log(TAG, "#firstConnect,is connect xiaofang socket:$connect")
            ApTcpClient.getInstance().send(requestDeviceEntity())
            // A failed connect makes the poll loop report "1009001" on its first pass.
            if (connect.not()) {
                val failedInfo = TraceInfoHelper.getTraceInfo() + "发送信息失败"
                reportLog("1009002", failedInfo)
                addExceptionHappen = true
                errorCode = "1009001"
            }
            // poll once a second until bound, failed or timed out
            var flag = 0
            // Runs for flag 0 through 60, which is 61 checks one second apart. Success, a stage
            // failure or the timeout at flag 60 (about 60 s) each invoke the callback once on the
            // main thread and end the loop.
            while (flag <= 60) {
                if (bindSuccess) {
                    withContext(Dispatchers.Main) {
                        mAddCallback?.onSuccess(null)
                    }
                    break
                } else if (addExceptionHappen) {
                    withContext(Dispatchers.Main) {
                        mAddCallback?.onError(errorCode, "")
                    }
                    return@launch
                } else if (flag == 60) {
                    withContext(Dispatchers.Main) {
                        mAddCallback?.onError("1009004", "time out.")
                        // The note is added only when no scan result matched the target SSID.
                        val timeoutInfo = TraceInfoHelper.getTraceInfo() +
                            "设备添加超时," + if (hasFindWifi) "" else "小方未扫描到目标wifi"
                        reportLog("1009004", timeoutInfo)
                    }
                    return@launch
                }
                delay(1000)
                flag++
            }
        }
    }

    private fun reportLog(code: String, log: String) {
        LogReportManager.startReportLog(LogReportBean(code, log))
    }

    // the device's access point is the current wifi gateway
    private fun xiaoFangIp(): String {
        AppSettings.get("zenlavex.ap.host").let { if (it.isNotEmpty()) return it }
        // The gateway comes from dhcpInfo as an int and is formatted to dotted IPv4. This needs
        // context to be set.
        val wifiMgr = context?.applicationContext
            ?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifiMgr.dhcpInfo
        val gateway = info.gateway
        val xiaoFangIp = Formatter.formatIpAddress(gateway)
        log(TAG, "#xiaoFangIp:$xiaoFangIp")
        return xiaoFangIp
    }

    /**
     * Sends cmd 81 on the IO dispatcher and returns at once. The two modelIds, or an empty or
     * missing one, get escaping. Each '+', ',' and '=' becomes two literal backslashes plus the
     * hex code, so "a+b" is sent as a\\2Bb.
     */
    fun sendWifiSSID(ssid: String, password: String?, entityDevice: EntityDevice?) {
        if (ApTcpClient.getInstance() != null) {
            GlobalScope.launch(Dispatchers.IO) {
                val modelId = entityDevice?.modelId ?: ""
                var _SSID = ssid
                var _PASSWORD = password
                // these models need '+', ',' and '=' escaped
                if (TextUtils.isEmpty(modelId)
                    || modelId == "56d124ba95474fc98aafdb830e933789"
                    || modelId == "ffd65d82eae248a8a8bc08a2cb688a2b"
                ) {
                    _SSID = ssid.replace("+", "\\\\2B").replace(",", "\\\\2C").replace("=", "\\\\3D")
                    // A null or empty password is passed through unchanged.
                    if (password.isNullOrEmpty().not()) {
                        _PASSWORD = password!!.replace("+", "\\\\2B").replace(",", "\\\\2C").replace("=", "\\\\3D")
                    }
                }
                ApTcpClient.getInstance().send(parserWifiToJson(_SSID, _PASSWORD))
            }
        }
    }

    /**
     * Builds {"cmd":79} and wraps its text with getSendMessage and "pk", as every outgoing message
     * here is.
     */
    private fun requestDeviceEntity() = JSONObject().apply {
        put("cmd", 79)
    }.run {
        ApTcpClient.getSendMessage(this.toString(), "pk")
    }

    private fun parserWifiToJson(ssid: String, password: String?) = JSONObject().apply {
        put("cmd", 81)
        put("ssid", ssid)
        // With org.json, putting a null value removes the key, so a null password leaves
        // "password" out of the message.
        put("password", password)
    }.run {
        ApTcpClient.getSendMessage(this.toString(), "pk")
    }

    private fun sendScanSign() {
        if (ApTcpClient.getInstance() != null) {
            GlobalScope.launch(Dispatchers.IO) {
                ApTcpClient.getInstance().send(prepareScanWifi())
            }
        }
    }

    /**
     * The scan request carries cmd 80 with scanChannel 0.
     */
    private fun prepareScanWifi() = JSONObject().apply {
        put("cmd", 80)
        put("scanChannel", 0)
    }.run {
        ApTcpClient.getSendMessage(this.toString(), "pk")
    }

    /**
     * Registers the bound device with the backend under houseId and roomId.
     */
    fun addZenlavexDevice(
        houseId: String,
        deviceTypeId: String,
        roomId: String?,
        callBack: IHLResultCallback<Any>
    ) {
        // Without a serial it fails at once on the caller's thread, with no network call.
        if (mDevSn == null) {
            val errorInfo = TraceInfoHelper.getTraceInfo() + "mDevSn 为空"
            reportLog("1009002", errorInfo)
            callBack.onError("1001002", "devSn is null.")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A null roomId is sent as an empty string.
                val rId = roomId ?: ""
                val params = RequestArgs.Builder()
                    .add("deviceTypeId", deviceTypeId)
                    .add("sn", mDevSn ?: "")
                    .build().stringMaps
                val res = RetrofitUtil.addDeviceV2(houseId, rId, params)
                // On a backend rejection the response's own code and message are passed to the
                // callback. Any thrown error becomes "1009003".
                if (res.responseSuccess()) {
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(null)
                    }
                } else {
                    val errInfo = TraceInfoHelper.getTraceInfo() + "Orvibo绑定到我们后台失败"
                    reportLog("1009003", errInfo)
                    withContext(Dispatchers.Main) {
                        callBack.onError(res.codeValue().toString(), res.messageValue())
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    callBack.onError("1009003", e.message)
                }
            }
        }
    }

    /**
     * Makes every running loop exit at its next check, with no callback. For example, the poll
     * loop sees bindSuccess, but mAddCallback is now null, so onSuccess goes nowhere.
     */
    fun initStatus() {
        this.unBindSuccess = true
        this.bindSuccess = true
        this.addExceptionHappen = true
        this.mAddCallback = null
    }

    private const val TAG = "ZenlavexDevAdd"
}
