/*
 * Serves as the single entry point for device management. Each public request launches a
 * GlobalScope coroutine on the IO dispatcher and delegates to a matching do-prefixed routine,
 * which reports back through the caller's IHLResultCallback. Server replies pass through
 * doCheckResponse or doCheckResponseV2. These run a success lambda on the same IO coroutine, or
 * switch to the main thread to report failure. The object also implements IDevChangeCallBack
 * itself, so every device event is fanned out to the registered listeners, while cached-device
 * lookups go through a nullable DeviceManagerSession. Local Wi-Fi provisioning talks straight to a
 * device's access-point HTTP server using HttpURLConnection and OkHttp.
 */
package com.elrazo.homelifesdk.devicemanager

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.DeviceAlarmModel
import com.elrazo.homelifesdk.bean.DooYaDevDetailModel
import com.elrazo.homelifesdk.bean.DooYaDevModel
import com.elrazo.homelifesdk.bean.HLDevDelete
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.bean.HLDeviceType
import com.elrazo.homelifesdk.bean.HLFirmwareModel
import com.elrazo.homelifesdk.bean.HLMitsubishiConfig
import com.elrazo.homelifesdk.bean.HLViVoConfigBean
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.bean.SamsungDoorLockShareRecord
import com.elrazo.homelifesdk.bean.SamsungDoorLockShareResult
import com.elrazo.homelifesdk.bean.SamsungDoorOTPBean
import com.elrazo.homelifesdk.bean.SuporDataModel
import com.elrazo.homelifesdk.bean.VioSaveData
import com.elrazo.homelifesdk.callback.IDevChangeCallBack
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.devicemanager.devinterface.IDeviceManager
import com.elrazo.homelifesdk.devicemanager.hub.HubController
import com.elrazo.homelifesdk.network.Api
import com.elrazo.homelifesdk.network.OkHttpUtil
import com.elrazo.homelifesdk.util.LogReportManager
import com.elrazo.homelifesdk.util.TraceInfoHelper
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request

/**
 * Being a Kotlin object, this is one instance per process. The listener list, the pending gateway
 * callback and the init-status fields are shared by every caller, and are read from both IO
 * coroutines and main-thread callbacks.
 */
object HLDeviceManager : IDeviceManager, IDevChangeCallBack {
    const val handlerWhat = -1024
    /**
     * Stays null until the first registerDevListener call. Until then, every event dispatch below
     * is a no-op.
     */
    private var mDevStatusChangeListeners: ArrayList<IDevChangeCallBack>? = null
    /**
     * Holds the callback for the gateway add currently in progress. It is public so that code
     * outside this object can read or clear it.
     */
    var mGateWayDevAddCallBack: IHLResultCallback<HLDevice>? = null
    internal var mDeviceSession: DeviceManagerSession? = null
    /**
     * Bound to the main looper, so any Runnable posted to it runs on the UI thread.
     */
    internal val mH = HLDeviceManagerMessageHandler(Looper.getMainLooper())

    override fun addGateWayDevice(houseId:String,deviceTypeId:String,udid:String,mac:String,roomId:String?,callBack: IHLResultCallback<Any>?) {
        // Returns at once, and the callback fires later from the coroutine. GlobalScope ties the
        // work to no lifecycle, so it keeps running after the caller goes away.
        GlobalScope.launch(Dispatchers.IO) {
            doAddGateWayDevice(houseId, roomId, deviceTypeId, udid, mac, callBack)
        }
    }

    override fun searchHubInLan(mac: String, callBack: IHLResultCallback<Boolean>){
        // HubController may throw synchronously. The catch reports the error from a
        // main-dispatcher coroutine, so the callback still lands on the UI thread, and catching
        // Throwable also covers Errors.
        try {
            HubController.searchHubInLan(mac,callBack)
        }catch (e: Throwable){
            GlobalScope.launch(Dispatchers.Main) {
                doSearchHubInLanError(callBack,e)
            }
        }
    }

    var runTimes = 0
    override fun addGateWayDevice(houseId: String, deviceTypeId: String, gateWayId: String,roomId: String?,waitingTime:Long?, callBack: IHLResultCallback<HLDevice>?) {
        // Both branches store the newest callback in mGateWayDevAddCallBack; the only difference
        // is the log line when an add was already pending. The coroutine also receives callBack
        // directly, so each request carries its own callback into doAddGateWayDeviceWithWaiting.
        if (mGateWayDevAddCallBack != null) {
            mGateWayDevAddCallBack = callBack
            log("HLDeviceManager","#addGateWayDevice,已有进行中的添加")
        } else {
            mGateWayDevAddCallBack = callBack
        }
        GlobalScope.launch(Dispatchers.IO) {
            doAddGateWayDeviceWithWaiting(houseId,roomId,deviceTypeId,gateWayId,waitingTime,callBack)
        }
    }

    override fun getDeviceLists(
        houseId: String?,
        roomId: String?,
        pageNum: String?,
        pageSize: String?,
        callBack: IHLResultCallback<List<HLDevice>>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetDeviceLists(pageSize,pageNum,houseId,roomId,callBack)
        }
    }

    override fun deleteDevice(id: String, callBack: IHLResultCallback<HLDevDelete>) {
        GlobalScope.launch(Dispatchers.IO) {
            doDeleteDevice(id,callBack)
        }
    }

    override fun getDeviceTypes(
        pageNum: Int,pageSize: Int,callBack: IHLResultCallback<List<HLDeviceType>>) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetDeviceTypes(pageNum,pageSize,callBack)
        }
    }
    override fun getDeviceDetailById(id: String, callBack: IHLResultCallback<HLDeviceDetail>) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetDeviceDetailById(id,callBack)
        }
    }

    fun getDeviceDetailByIdV2(id: String, callBack: IHLResultCallback<HLDeviceDetail>) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetDeviceDetailByIdV2(id,callBack)
        }
    }

    override fun ctrlDeviceSwitch(id: String, attributeId: String?, statusValue: String?, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            CtrlDeviceSwitchTask(id,attributeId,statusValue,callBack).run()
        }
    }

    override fun ctrlDeviceStatus(id: String, attributeId: String?, statusValue: String?, callBack: IHLResultCallback<Any>) {
        // Sends exactly the same request as ctrlDeviceSwitch, with the same callback.
        this.ctrlDeviceSwitch(id, attributeId, statusValue, callBack)
    }

    override fun modifyDeviceInfo(
        id: String, houseId: String?, roomId: String?,deviceName:String?,description:String?,alarmStatus:String?,isFavorite:String?,notifyStatus:String?,callBack: IHLResultCallback<Any>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            doModifyDeviceInfo(id,houseId,roomId,deviceName,description,alarmStatus,isFavorite,notifyStatus,callBack)
        }
    }

    override fun bindDooYaAccount(dooyaAccount: String, dooyaPwd: String, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            doBindDooYaAccount(dooyaAccount,dooyaPwd,callBack)
        }
    }

    override fun unBindDooYaAccount(callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            HLDeviceManagerUnBindDooYaAccount1(callBack)()
        }
    }

    override fun addDooYaDevice(
        deviceSn: String, deviceTypeId: String, dooyaDeviceType: String, houseId: String, roomId: String?, callBack: IHLResultCallback<Any>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            doAddDooYaDevice(deviceSn,deviceTypeId,dooyaDeviceType,houseId,roomId,callBack)
        }
    }

    override fun getDooYaDeviceLists(callBack: IHLResultCallback<List<DooYaDevModel>>) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetDooYaDeviceLists(callBack)
        }
    }

    override fun getDooYaDeviceDetail(id: String, callBack: IHLResultCallback<DooYaDevDetailModel>) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetDooYaDeviceDetail(id,callBack)
        }
    }

    override fun ctrlDooYaDevice(
        id: String, targetPosition: String?, targetAngle: String?,operation:String?, callBack: IHLResultCallback<Any>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            CtrlDooYaDeviceCoroutine(id,targetPosition,targetAngle,operation,callBack)()
        }
    }

    fun configSuporWifiStart(wifiSsid:String,wifiPwd:String?,callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            ConfigSuporWifiStartTask(wifiSsid,wifiPwd,callBack).run()
        }
    }

    /**
     * Makes a single GET to the device's own access-point HTTP server and treats the first
     * response line as online if it contains "success", in any letter case. Any exception yields
     * false. It is declared suspend but blocks on the socket, so it must run on a dispatcher that
     * tolerates blocking, such as IO.
     */
    internal suspend fun checkSuporOnLine():Boolean{
        //向192.168.4.1发起请求,获取设备的在线状态
        var reader: BufferedReader? = null
        var isOnLine = false
        // Starts as an empty string so the log report always has text. On an exception it is
        // replaced by the exception message.
        var responseStr:String? = ""
        try {
            val url = URL(Api.SuporOnlineApi)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.useCaches = false
            // Both the connect and read phases are bounded, at 5000 ms.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.setRequestProperty("Accept", "*/*")
            connection.setRequestProperty("connection", "Keep-Alive")
            connection.setRequestProperty("Content-Type", "application/bin")
            connection.connect()
            reader = BufferedReader(InputStreamReader(connection.inputStream))
            // Only the first line is read, so a "success" that appears on a later line is not
            // seen.
            responseStr = reader.readLine()
            log("HLDeviceManager", "#realCheckOnline:" + responseStr)
            if (responseStr != null){
                // With ignoreCase true, both "SUCCESS" and "config success" count as online, while
                // a null first line leaves isOnLine false.
                isOnLine = responseStr.contains("success",true)
            }
        }catch (e: Throwable){
            log("HLDeviceManager", "#realCheckOnline,exception" + e.message)
            responseStr = " ,exception:" + e.message
        }finally {
            reader?.close()
            LogReportManager.startReportLog(LogReportBean("1011002",responseStr.orEmpty(),TraceInfoHelper.getTraceInfo()))
        }
        return isOnLine
    }

    fun addThirdPartDevice(devSn:String, houseId: String,deviceTypeId:String, roomId: String?, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            doAddThirdPartDevice(houseId,roomId,deviceTypeId,devSn,callBack)
        }
    }

    fun getSuporDeviceDetail(devId: String, callBack: IHLResultCallback<SuporDataModel>) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetSuporDeviceDetail(devId, callBack)
        }
    }

    override fun addSamsungDoorLinkShare(devId: String, startTime: String, endTime: String, callBack: IHLResultCallback<SamsungDoorLockShareResult>) {
        GlobalScope.launch(Dispatchers.IO) {
            doAddSamsungDoorLinkShare(devId,startTime,endTime,callBack)
        }
    }

    override fun delSamsungDoorLinkShare(shareId: String, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            DelSamsungDoorLinkShareCoroutine(shareId,callBack)()
        }
    }

    override fun listSamsungDoorLinkShare(devId: String, pageNum: String?, pageSize: String?, callBack: IHLResultCallback<List<SamsungDoorLockShareRecord>>) {
        GlobalScope.launch(Dispatchers.IO) {
            doListSamsungDoorLinkShare(devId,callBack)
        }
    }

    override fun recordOpenSamsungDoorRecord(devId: String?, pageNum: String?, pageSize: String?, callBack: IHLResultCallback<List<SamsungDoorOTPBean>>) {
        GlobalScope.launch(Dispatchers.IO) {
            doRecordOpenSamsungDoorRecord(devId,pageNum,pageSize,callBack)
        }
    }

    override fun enableZWaveDelete(id: String, callBack: IHLResultCallback<Any>){
        GlobalScope.launch(Dispatchers.IO) {
            doEnableZWaveDelete(id,callBack)
        }
    }

    override fun cancelGateWayScan(id: String, callBack: IHLResultCallback<Any>){
        GlobalScope.launch(Dispatchers.IO) {
            doCancelGateWayScan(id,callBack)
        }
    }

    fun startGateWayScanV2(id:String, deviceTypeId:String, callBack: IHLResultCallback<Any>){
        GlobalScope.launch(Dispatchers.IO) {
            doStartGateWayScanV2(id,deviceTypeId,callBack)
        }
    }

    override fun mitsubishiCheckOnLine(sn: String, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            doMitsubishiCheckOnLine(sn, callBack)
        }
    }

    override fun getDeviceAlarmList(
        deviceId: String?,
        deviceTypeId:String?,
        pageSize: String,
        pageNum: String,
        startTime: String?,
        endTime: String?,
        callBack: IHLResultCallback<List<DeviceAlarmModel>>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetDeviceAlarmList(pageSize, pageNum, deviceId, deviceTypeId, startTime, endTime, callBack)
        }
    }

    override fun mitsubishiQRCodeCheck(code: String, callBack: IHLResultCallback<HLMitsubishiConfig>) {
        GlobalScope.launch(Dispatchers.IO){
            doMitsubishiQRCodeCheck(code,callBack)
        }
    }

    override fun configMitsubishiWifiStart(
        targetWifiSsid: String,
        targetWifiPwd: String?,
        config: HLMitsubishiConfig,
        callBack: IHLResultCallback<Any>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            doConfigMitsubishiWifiStart(config,targetWifiSsid,targetWifiPwd,callBack)
        }
    }

    /**
     * Counts attempts upward and gives up when times reaches 2, sleeping 1 s after each failure.
     * Starting at 0: attempt, fail, delay, attempt at 1, fail, delay, then 2 returns false, so
     * there are at most two attempts. Starting at 1 gives a single attempt. targetMethod runs
     * inside this coroutine, so a blocking lambda blocks its thread.
     */
    internal suspend fun tryOneMoreTime(times: Int, targetMethod: () -> Boolean):Boolean{
        if(times == 2){
            return false
        }
        if (targetMethod()) {
            return true
        }
        delay(1000)
        return tryOneMoreTime(times+1,targetMethod)
    }

    /**
     * Posts the auth value as a form field to the device's start endpoint. execute() blocks and
     * throws on network failure, and that exception propagates to the caller, where tryOneMoreTime
     * does not catch it.
     */
    internal fun checkMitsubishiPwdCorrect(auth: String): Boolean {
        val response = OkHttpUtil.instance.newCall(
            Request.Builder().url(Api.AirConfigCheck).post(FormBody.Builder()
                .add("auth",auth)
                .build()).build()
        ).execute()
        // The return inside let leaves the whole function. When a body exists, the result is
        // strictly whether it equals "yes", whatever the HTTP status is.
        response.body?.string()?.let {
            log("HLDeviceManager", "#checkPwdCorrect: $it")
            return it == "yes"
        }
        // Reached only when the response has no body. Here the HTTP success status decides.
        return response.isSuccessful
    }

    internal fun sendMitsubishiInfo(
        targetWifiSsid: String,
        targetWifiPwd: String?,
        config: HLMitsubishiConfig
    ): Boolean {
        // Null config fields are sent as empty strings, so the device always receives every key.
        // The format field is fixed at "0", and the config password travels as the auth field.
        val body = FormBody.Builder()
            .add("clientId", config.clientId ?: "")
            .add("ssid", targetWifiSsid)
            .add("password", targetWifiPwd ?: "")
            .add("awsEndpoint", config.awsEndpoint ?: "")
            .add("port", config.port ?: "")
            .add("format", "0")
            .add("auth", config.password ?: "")
            .build()
        val response = OkHttpUtil.instance.newCall(
            Request.Builder().url(Api.AirConfigWifiUrl).post(
               body
            ).build()
        ).execute()
        // Only the HTTP status decides the result; the response body is never read.
        return response.use { it.isSuccessful }
    }

    /**
     * Builds a multipart/form-data upload by hand, with a single part named "file". It returns
     * true whenever the response can be read without an exception, whatever its content, and false
     * on any Throwable.
     */
    internal fun transferMitsubishiConfigFile(fileName:String, file: ByteArray):Boolean{
        // A random UUID is used as the boundary so that it is very unlikely to occur inside the
        // file bytes.
        val BOUNDARY = UUID.randomUUID().toString()// 边界标识 随机生成

        var result: String
        var conn: HttpURLConnection? = null
        val twoHyphens = "--" // 必须有两个--否则服务器无法解析通知边界
        val linefeed = "\r\n" // 必须有\r\n否则服务器无法解析边界
        try {
            val url = URL(Api.AirConfigUpload)
            conn = url.openConnection() as HttpURLConnection
            // Both connect and read are capped at 10 s, so a silent device fails the upload
            // instead of hanging.
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "keep-alive")
            conn.setRequestProperty("Cache-Control", "no-cache")
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$BOUNDARY")

            val outputStream = DataOutputStream(conn.outputStream)

            // The body layout is "--boundary" CRLF, the disposition header CRLF, an empty line,
            // the raw bytes, CRLF, then "--boundary--" CRLF. The part carries no Content-Type
            // header of its own.
            outputStream.writeBytes(twoHyphens + BOUNDARY + linefeed)
            outputStream.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"$fileName\"" + linefeed)
            outputStream.writeBytes(linefeed)


            // 向服务器写入文件的byte二进制数据
            outputStream.write(file, 0, file.size) // 写入二进制数据
            outputStream.writeBytes(linefeed)


            // 写入结束的标记
            outputStream.writeBytes(twoHyphens + BOUNDARY + twoHyphens + linefeed)

            outputStream.flush()
            // The body must be complete before the response is read. Reading conn.inputStream
            // throws for HTTP statuses of 400 and above, which lands in the catch and yields
            // false.
            outputStream.close()

            val inputStream = BufferedInputStream(conn.inputStream)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                stringBuilder.append(line)
                stringBuilder.append("\n")
            }
            result = stringBuilder.toString()
            log("HLDeviceManager","#httpUrlConnection,response:${result}")
            inputStream.close()
            return true
        } catch (e: Throwable) {
            log("HLDeviceManager","#httpUrlConnection,upload exception:${e.message}")
            return false
        } finally {
            // Runs on success and on failure, releasing the connection even when the upload threw.
            conn?.disconnect()
        }
    }

    override fun queryFirmwareVersion(id: String, callBack: IHLResultCallback<HLFirmwareModel>) {
        GlobalScope.launch(Dispatchers.IO){
            doQueryFirmwareVersion(id,callBack)
        }
    }

    override fun executeUpgrade(devId: String, firmwareId: String, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO){
            doExecuteUpgrade(devId,firmwareId,callBack)
        }
    }

    override fun readNewbieGuideline(type: Int, callBack: IHLResultCallback<Int>) {
        GlobalScope.launch(Dispatchers.IO){
            doReadNewbieGuideline(type, callBack)
        }
    }

    override fun electricityWaterMeterData(
        deviceTypeId: String,
        mode:String,
        deviceId: String,
        callBack: IHLResultCallback<List<String>>
    ) {
        GlobalScope.launch(Dispatchers.IO){
            doElectricityWaterMeterData(deviceTypeId, mode, deviceId, callBack)
        }
    }

    fun getDeviceListsV2(houseId: String, roomId: String, pageNum: String?, pageSize: String?, callBack: IHLResultCallback<List<HLDevice>>) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetDeviceListsV2(houseId,roomId,callBack)
        }
    }

    fun modifyDeviceInfoV2(id: String, houseId: String, roomId: String?, deviceName: String?, alarmStatus: String?, notifyStatus: String?, image: String?, callBack: IHLResultCallback<Any>) {
        GlobalScope.launch(Dispatchers.IO) {
            // The arguments are reordered to match doModifyDeviceInfoV2's parameter order, so keep
            // that order when adding parameters.
            doModifyDeviceInfoV2(id, alarmStatus, notifyStatus, deviceName, roomId, image, callBack)
        }
    }

    fun addDeviceV2(houseId: String, deviceTypeId: String, udid: String, mac: String, sn: String, code: String, isGateway: Boolean, parentId: String, roomId: String, callBack: IHLResultCallback<Any>?) {
        GlobalScope.launch(Dispatchers.IO) {
            // Again the order differs from this method's own signature: roomId comes second and
            // isGateway comes after parentId.
            doAddDeviceV2(houseId, roomId, deviceTypeId, udid, mac, sn, code, parentId, isGateway, callBack)
        }
    }

    fun deleteDeviceV2(
        deviceId: String,
        houseId: String,
        roomId: String,
        callBack: IHLResultCallback<HLDevDelete>?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // doDeleteDeviceV2 takes roomId before houseId, the reverse of this method's
            // signature.
            doDeleteDeviceV2(deviceId, roomId, houseId, callBack)
        }
    }

    fun getSDKInfoFromServer(platform: String, callBack: IHLResultCallback<JsonObject>) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetSDKInfoFromServer(platform,callBack)
        }
    }

    fun addDeviceConfigV2(houseId: String, roomId: String,deviceId: String,type: String,value: String,callBack: IHLResultCallback<Any>?) {
        GlobalScope.launch(Dispatchers.IO) {
            doAddDeviceConfigV2(deviceId, houseId,roomId,type,value,callBack)
        }
    }

    fun getDeviceConfigV2(houseId: String,roomId: String,deviceId: String,type: String,callBack: IHLResultCallback<List<HLViVoConfigBean>>?) {
        GlobalScope.launch(Dispatchers.IO) {
            doGetDeviceConfigV2(deviceId,houseId,roomId,type,callBack)
        }
    }

    fun updateDeviceInfoV2(houseId: String, devices: Array<VioSaveData>, callBack: IHLResultCallback<Any>?) {
        GlobalScope.launch(Dispatchers.IO) {
            HLDeviceManagerUpdateDeviceInfoV21(houseId,devices,callBack)()
        }
    }

    internal fun doCalculate(overSign: Int, callBack: IHLResultCallback<List<HLDevice>>?, alarmLists: List<HLDevice>?) {

    }

    /**
     * On success the lambda runs on the calling IO coroutine, so it must switch to Main itself
     * before touching the UI. If responseSuccess() is true but successCallBack is null, the
     * failure branch runs and the caller receives a failure report.
     */
    internal suspend fun doCheckResponse(
        response: BaseResponse<*>, callBack: IHLResultCallback<*>, successCallBack: (suspend (BaseResponse<*>) -> Unit)?
    ) {
        if (response.responseSuccess() && successCallBack != null) {
            successCallBack(response)
        } else {
            withContext(Dispatchers.Main) {
                doCheckResponseFailure(callBack, response)
            }
        }
    }

    /**
     * V2 版本的 response 检查
     */
    suspend fun doCheckResponseV2(
        response: BaseResponseV2<*>, callBack: IHLResultCallback<*>?, successCallBack: (suspend (BaseResponseV2<*>) -> Unit)?
    ) {
        // Same routing as doCheckResponse for V2 envelopes. It is public so that other managers
        // can reuse it, and callBack may be null here.
        if (response.responseSuccess() && successCallBack != null) {
            successCallBack(response)
        } else {
            withContext(Dispatchers.Main) {
                doCheckResponseV2Failure(callBack, response)
            }
        }
    }

    /**
     * Duplicates are not filtered, so registering the same listener twice delivers every event to
     * it twice.
     */
    override fun registerDevListener(callBack: IDevChangeCallBack) {
        synchronized(this) {
            if (mDevStatusChangeListeners == null) {
                mDevStatusChangeListeners = ArrayList()
            }
            mDevStatusChangeListeners?.add(callBack)
        }
    }

    override fun unRegisterDevListener(callBack: IDevChangeCallBack) {
        // ArrayList.remove drops only the first matching entry, so a listener registered twice
        // must be unregistered twice.
        synchronized(this) {
            mDevStatusChangeListeners?.let {
                if (it.contains(callBack)) {
                    it.remove(callBack)
                }
            }
        }
    }

    fun refreshSomeOneDevice(device: HLDevice) {
        // Like the lookups below, this does nothing, or returns null, while mDeviceSession is
        // null.
        mDeviceSession?.refreshSomeOneDevice(device)
    }

    override fun checkDeviceExistById(id: String): HLDevice? {
        return mDeviceSession?.checkDeviceById(id)
    }

    override fun checkDeviceExistBySn(sn: String): HLDevice? {
        return mDeviceSession?.checkDeviceBySn(sn)
    }

    fun getDeviceListByTypeId(typeId: ArrayList<String>): List<HLDevice>? {
        return mDeviceSession?.getDevicesByTypeId(typeId)
    }

    /**
     * reStoreStatus resets these four counters to 0.
     */
    var ezvizInitStatus = 0
    var dhInitStatus = 0
    var fotileInitStatus = 0
    var zenlavexInitStatus = 0

    /**
     * Listeners are called in registration order, on whatever thread delivered the event. Each
     * loop runs over a copy of the list, so a register or unregister during the loop takes effect
     * from the next event.
     */
    override fun onDevAdd(device: HLDevice) {
        listenersSnapshot()?.let{
            for(back in it){
                back.onDevAdd(device)
            }
        }
    }

    private fun listenersSnapshot(): List<IDevChangeCallBack>? =
        synchronized(this) { mDevStatusChangeListeners?.toList() }

    override fun onDevRemove(devId: String,deviceName:String) {
        listenersSnapshot()?.let{
            for(back in it){
                back.onDevRemove(devId,deviceName)
            }
        }
        // Listeners are notified before the cached entry is removed, so a listener that calls
        // checkDeviceExistById during onDevRemove still finds the device.
        mDeviceSession?.removeDeviceById(devId)
    }

    override fun onDevOnLine(devId: String,isOnline:Boolean) {
        listenersSnapshot()?.let{
            for(back in it){
                back.onDevOnLine(devId,isOnline)
            }
        }
    }

    override fun onSwitchStatusChange(devId: String, attrId: String?,switchOnOff: Boolean) {
        listenersSnapshot()?.let{
            for(back in it){
                back.onSwitchStatusChange(devId,attrId,switchOnOff)
            }
        }
    }

    override fun onDevStatusChange(device: HLDevice, msgJson: JsonObject?) {
        listenersSnapshot()?.let{
            for(back in it){
                back.onDevStatusChange(device,msgJson)
            }
        }
    }

    override fun onHubUpgrade(msgJson: JsonObject) {
        listenersSnapshot()?.let{
            for(back in it){
                back.onHubUpgrade(msgJson)
            }
        }
    }


    /**
     * sdk 强退
     */
    override fun onSDKLogout() {
        // Unlike the other events, logout is posted to the main looper. Listeners therefore run on
        // the UI thread after this method has returned, whatever thread called it.
        Handler(Looper.getMainLooper()).post {
            listenersSnapshot()?.let{
                for(back in it){
                    back.onSDKLogout()
                }
            }
        }
    }

    /**
     * Clears only the init counters and the session's device cache. Registered listeners and
     * mGateWayDevAddCallBack are left as they are.
     */
    fun reStoreStatus(){
        ezvizInitStatus = 0
        dhInitStatus = 0
        fotileInitStatus = 0
        zenlavexInitStatus = 0
        mDeviceSession?.clearCacheDevice()
    }

}
