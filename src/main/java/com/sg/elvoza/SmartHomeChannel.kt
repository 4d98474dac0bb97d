/*
 * Builds the map each callback sends to Flutter with status, msg, data and numeric code; failures
 * also go through success, so Dart checks status.
 */
package com.sg.elvoza

import android.app.Application
import android.os.Looper
import android.util.Log
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.bean.HLMitsubishiConfig
import com.elrazo.homelifesdk.bean.HLSceneConfigList
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IDevChangeCallBack
import com.elrazo.homelifesdk.util.IReportCallBack
import com.elrazo.homelifesdk.util.LogReportManager
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result

fun <T> generateSuccessResult(data: T): Map<String, Any?> {
    return generateResultInternal("1", "", data)
}

fun generateErrorResult(message: String?): Map<String, Any?> {
    return generateResultInternal("0", message, null)
}

fun generateErrorResult(message: String?, errorCode: String?): Map<String, Any?> {
    return generateResultInternal("0", message, null, errorCode)
}

/**
 * Example: errorCode "13000" gives status 0, code 13000 and logs out; a success keeps the default
 * "0", giving code 0.
 */
private fun generateResultInternal(code: String?, message: String?, data: Any?, errorCode: String? = "0"): Map<String, Any?> {
    // These error codes log the SDK out
    if (errorCode == "13000" || errorCode == "2001001005") {
        HLDeviceManager.onSDKLogout()
    }
    val result = mutableMapOf<String, Any?>()
    result["status"] = code?.toInt() ?: -1
    result["msg"] = message ?: "unknown error"
    result["data"] = data
    result["code"] = errorCode?.toInt() ?: 0
    return result
}

/*
 * Bridges a Flutter MethodChannel to the HLIotSdk smart-home SDK in both directions. Each public
 * method takes arguments already unpacked by its caller, reorders or converts them to fit the
 * SDK's signature, and then does one of two things with the Flutter Result: it answers it
 * directly, or it passes it into ResultCallback, DataResultCallback or ListDataResultCallback,
 * which complete it when the SDK replies. In the other direction, the class registers itself as
 * device listener and log-report callback when it is built. It forwards each SDK event to Dart
 * through invokeMethod, using a fixed method name and a map payload. release is the only place
 * those two registrations are undone.
 */
/**
 * mainActivityPluginBinding is used only to reach the activity for runOnUiThread in onReportLog.
 */
class SmartHomeChannel(
    val methodChannel: MethodChannel,
    val application: Application,
    val mainActivityPluginBinding: ActivityPluginBinding,
) : IDevChangeCallBack, IReportCallBack {

    /**
     * Registration runs in the constructor, so every instance starts receiving device and log
     * events at once; release must be called before dropping an instance.
     */
    init {
        HLIotSdk.getHLDeviceManager().registerDevListener(this)

        LogReportManager.registerCallBack(this)
    }

    /**
     * The Result is answered with null as soon as initSdk returns, so Dart learns only that the
     * call did not throw, not any SDK outcome.
     */
    fun initSDK(result_: Result, isDebugger: Boolean = false) {
        HLIotSdk.initSdk(
            application,
            "YOUR_APP_KEY",
            "YOUR_APP_SECRET",
            isDebugger,
            "STG",
        )
        result_.success(null)
    }

    fun exitSDK(result_: Result) {
        // The Result is answered with null right after exitLogin returns; no SDK status is
        // reported.
        HLIotSdk.exitLogin()
        result_.success(null)
    }

    fun login(
        userName: String,
        nickname: String,
        email: String?,
        mobile: String?,
        avatar: String?,
        result_: Result,
    ) {
        // The SDK login takes an extra argument between mobile and avatar, filled here with an
        // empty string; the Result is completed by ResultCallback, not by this method.
        HLIotSdk.getHLAccountManager()
            .login(userName, nickname, email, mobile, "", avatar, ResultCallback(result_))
    }

    fun getToken(result_: Result) {
        // The token is read synchronously; if the SDK returns null, Dart receives null.
        result_.success(HLIotSdk.getHLAccountManager().token)
    }

    fun addHouse(
        houseName: String,
        backgroundImage: String?,
        backgroundColor: String?,
        icon: String?,
        result_: Result,
    ) {
        // The SDK takes icon before backgroundColor, the reverse of this method's parameter order,
        // so the arguments are swapped on purpose.
        HLIotSdk.getHLHomeManager()
            .addHouseV2(houseName, backgroundImage, icon, backgroundColor, ResultCallback(result_))
    }

    fun delHouse(houseId: String, result_: Result) {
        HLIotSdk.getHLHomeManager().delHouse(houseId, ResultCallback(result_))
    }

    fun editHouse(
        houseId: String,
        houseName: String,
        backgroundImage: String?,
        backgroundColor: String?,
        icon: String?,
        result_: Result,
    ) {
        // The same icon and backgroundColor swap as in addHouse applies here.
        HLIotSdk.getHLHomeManager()
            .updateHouseV2(
                houseId,
                houseName,
                backgroundImage,
                icon,
                backgroundColor,
                ResultCallback(result_),
            )
    }

    fun queryHouse(result_: Result) {
        // queryHouse and getHouse run the identical list query and answer through
        // ListDataResultCallback.
        HLIotSdk.getHLHomeManager().queryHouseListV2(ListDataResultCallback(result_))
    }

    fun getHouse(result_: Result) {
        HLIotSdk.getHLHomeManager().queryHouseListV2(ListDataResultCallback(result_))
    }

    fun quitHouse(houseId: String, result_: Result) {
        HLIotSdk.getHLHomeManager().leaveHouseMembersV2(houseId, ResultCallback(result_))
    }

    fun addRoom(
        houseId: String,
        roomName: String,
        roomType: String,
        backgroundImage: String?,
        backgroundColor: String?,
        icon: String?,
        result_: Result,
    ) {
        // roomType and the nullable styling fields pass through unchanged, except that icon and
        // backgroundColor are swapped to match the SDK order.
        HLIotSdk.getHLHomeManager()
            .addRoomV2(
                houseId,
                roomName,
                roomType,
                backgroundImage,
                icon,
                backgroundColor,
                ResultCallback(result_),
            )
    }

    fun delRoom(roomId: String, houseId: String, result_: Result) {
        // deleteRoomsV2 takes houseId first, so the two ids are passed in reverse of this method's
        // parameter order.
        HLIotSdk.getHLHomeManager().deleteRoomsV2(houseId, roomId, ResultCallback(result_))
    }

    fun editRoom(
        houseId: String,
        roomId: String,
        roomName: String?,
        roomType: String?,
        backgroundImage: String?,
        backgroundColor: String?,
        icon: String?,
        result_: Result,
    ) {
        // Null name, type or styling values are forwarded as null rather than replaced, and icon
        // again precedes backgroundColor.
        HLIotSdk.getHLHomeManager()
            .updateRoomsInfoV2(
                houseId,
                roomId,
                roomName,
                roomType,
                backgroundImage,
                icon,
                backgroundColor,
                ResultCallback(result_),
            )
    }

    fun queryRoom(houseId: String, result_: Result) {
        HLIotSdk.getHLHomeManager().queryRoomV2(houseId, ListDataResultCallback(result_))
    }

    fun addGateWayDevice(
        houseId: String,
        deviceTypeId: String,
        gateWayId: String,
        roomId: String?,
        waitingTime: Long?,
        result_: Result,
    ) {
        // waitingTime may be null and is forwarded as is; the reply carries data, hence
        // DataResultCallback.
        HLIotSdk.getHLDeviceManager()
            .addGateWayDevice(
                houseId,
                deviceTypeId,
                gateWayId,
                roomId,
                waitingTime,
                DataResultCallback(result_),
            )
    }

    fun addGateWayDevice2(
        houseId: String,
        deviceTypeId: String,
        udid: String,
        mac: String,
        roomId: String?,
        result_: Result,
    ) {
        // This is the same SDK method name, but a different overload keyed by udid and mac; it
        // answers through ResultCallback and returns no data.
        HLIotSdk.getHLDeviceManager()
            .addGateWayDevice(houseId, deviceTypeId, udid, mac, roomId, ResultCallback(result_))
    }

    fun ctrlDeviceSwitch(id: String, attributeId: String, statusValue: String, result_: Result) {
        // This overload forwards statusValue verbatim. Kotlin picks it over the Boolean? overload
        // below by the static type of the third argument.
        HLIotSdk.getHLDeviceManager()
            .ctrlDeviceSwitch(id, attributeId, statusValue, ResultCallback(result_))
    }

    fun getDeviceDetailById(id: String, result_: Result) {
        HLIotSdk.getHLDeviceManager().getDeviceDetailById(id, DataResultCallback(result_))
    }

    fun getDeviceDetailByIdV2(id: String, result_: Result) {
        HLIotSdk.getHLDeviceManager().getDeviceDetailByIdV2(id, DataResultCallback(result_))
    }

    fun getDeviceLists(houseId: String?, roomId: String?, pageSize: String?, pageNum: String?, result_: Result) {
        // A null houseId becomes "". A null or empty roomId becomes "0", so roomId "" gives "0"
        // and roomId "12" stays "12". The SDK takes pageNum before pageSize, the reverse of this
        // method's order.
        HLIotSdk.getHLDeviceManager().getDeviceListsV2(houseId ?: "", roomId?.takeIf { !it.isNullOrEmpty() } ?: "0", pageNum, pageSize, ListDataResultCallback(result_))
    }

    fun getDeviceTypes(pageNum: String, pageSize: String, result_: Result) {
        // toInt throws NumberFormatException for text such as "a" or "", before the SDK is called
        // and without answering the Result. "2" becomes 2.
        HLIotSdk.getHLDeviceManager().getDeviceTypes(pageNum.toInt(), pageSize.toInt(), ListDataResultCallback(result_))
    }

    fun modifyDeviceInfo(
        id: String,
        houseId: String?,
        roomId: String?,
        deviceName: String?,
        description: String?,
        alarmStatus: Int?,
        isFavorite: Int?,
        notifyStatus: Int?,
        image: String?,
        result_: Result,
    ) {
        // Null houseId and roomId become "", and the Int flags are stringified, so alarmStatus 1
        // is sent as "1" and null stays null.
        HLIotSdk.getHLDeviceManager().modifyDeviceInfoV2(id, houseId ?: "", roomId ?: "", deviceName, alarmStatus?.toString(), notifyStatus?.toString(), image, ResultCallback(result_))
    }

    fun getDeviceTypeListCompletion(pageNum: String, pageSize: String, result_: Result) {
        // This is the same SDK call as getDeviceTypes, and the same toInt failure applies.
        HLIotSdk.getHLDeviceManager().getDeviceTypes(pageNum.toInt(), pageSize.toInt(), ListDataResultCallback(result_))
    }

    fun deviceDeletedID(deviceId: String, houseId: String, roomId: String, result_: Result) {
        // The delete reply is routed through DataResultCallback, so any payload the SDK returns
        // reaches Dart.
        HLIotSdk.getHLDeviceManager().deleteDeviceV2(deviceId, houseId, roomId, DataResultCallback(result_))
    }

    fun cancelGateWayScan(deviceId: String, result_: Result) {
        HLIotSdk.getHLDeviceManager().cancelGateWayScan(deviceId, ResultCallback(result_))
    }

    fun enableZwaveDelete(deviceId: String, result_: Result) {
        HLIotSdk.getHLDeviceManager().enableZWaveDelete(deviceId, ResultCallback(result_))
    }

    fun ctrlDeviceSwitch(deviceID: String, attributeId: String?, cmd: Boolean?, result_: Result) {
        // true maps to "1", false to "0", and null stays null because of the ?.let.
        HLIotSdk.getHLDeviceManager().ctrlDeviceSwitch(deviceID, attributeId, cmd?.let { if (cmd) "1" else "0" }, ResultCallback(result_))
    }

    fun ctrlDeviceStatus(deviceID: String, attributeId: String?, cmd: String?, result_: Result) {
        HLIotSdk.getHLDeviceManager().ctrlDeviceStatus(deviceID, attributeId, cmd, ResultCallback(result_))
    }

    fun checkDeviceExistById(id: String, result_: Result) {

        // The lookup is synchronous. When the SDK returns null, ?. yields null and Dart receives
        // null instead of a map.
        val hlDevice = HLIotSdk.getHLDeviceManager().checkDeviceExistById(id)

        result_.success(hlDevice?.serializeToMap())
    }

    fun checkDeviceExistBySn(sn: String, result_: Result) {

        // This is the same pattern as checkDeviceExistById, keyed by serial number.
        val hlDevice = HLIotSdk.getHLDeviceManager().checkDeviceExistBySn(sn)

        result_.success(hlDevice?.serializeToMap())
    }

    fun configSuporWifiStart(ssid: String, pwd: String?, result_: Result) {
        HLIotSdk.getHLDeviceManager().configSuporWifiStart(ssid, pwd, ResultCallback(result_))
    }

    fun getSuporDeviceDetail(devId: String, result_: Result) {
        HLIotSdk.getHLDeviceManager().getSuporDeviceDetail(devId, DataResultCallback(result_))
    }

    fun listSamsungDoorLinkShare(devId: String, result_: Result) {
        // The two extra SDK parameters are always passed as null here.
        HLIotSdk.getHLDeviceManager().listSamsungDoorLinkShare(devId,null, null, ListDataResultCallback(result_))
    }

    fun addSamsungDoorLinkShare(devId: String, startTime: String, endTime: String, result_: Result) {
        HLIotSdk.getHLDeviceManager().addSamsungDoorLinkShare(devId, startTime, endTime, DataResultCallback(result_))
    }

    fun delSamsungDoorLinkShare(shareID: String, result_: Result) {
        HLIotSdk.getHLDeviceManager().delSamsungDoorLinkShare(shareID, ResultCallback(result_))
    }

    fun recordOpenSamsungDoorRecord(page: String?, pageSize: String?, deviceID: String?, result_: Result) {
        // deviceID moves from last to first to match the SDK signature, and the page values stay
        // strings.
        HLIotSdk.getHLDeviceManager().recordOpenSamsungDoorRecord(deviceID, page, pageSize, ListDataResultCallback(result_))
    }

    fun mitsubishiQRCodeCheck(code: String, result_: Result) {

        HLIotSdk.getHLDeviceManager().mitsubishiQRCodeCheck(code, DataResultCallback(result_))
    }

    fun configMitsubishiWifiStart(wifiName: String, password: String?, model: HLMitsubishiConfig, result_: Result) {

        // The caller must already have built the HLMitsubishiConfig; it is forwarded untouched.
        HLIotSdk.getHLDeviceManager().configMitsubishiWifiStart(wifiName, password, model, ResultCallback(result_))
    }

    fun mitsubishiCheckOnLine(clientId: String, result_: Result) {

        HLIotSdk.getHLDeviceManager().mitsubishiCheckOnLine(clientId,ResultCallback(result_))
    }

    fun addHouseMember(houseId: String, userName: String, result_: Result) {
        // The SDK takes userName before houseId.
        HLIotSdk.getHLHomeManager().addHouseMember(userName, houseId, ResultCallback(result_))
    }

    fun delHouseMember(houseId: String, memberId: String, result_: Result) {
        // The single memberId is wrapped in a one-element array because the SDK deletes members in
        // batches.
        HLIotSdk.getHLHomeManager()
            .deleteHouseMembersV2(houseId, arrayOf(memberId), ResultCallback(result_))
    }

    fun queryHouseMember(houseId: String, result_: Result) {
        HLIotSdk.getHLHomeManager().queryHouseMembersV2(houseId, ListDataResultCallback(result_))
    }

    /**
     * 成员信息
     */
    fun infoHouseMember(memberId: String, result_: Result) {
        HLIotSdk.getHLHomeManager().infoHouseMember(memberId, DataResultCallback(result_))
    }

    /**
     * 设置成员的设备权限
     * addType 权限的类型，按整数解析
     */
    fun setDevicesHouseMember(
        houseId: String,
        memberId: String,
        addType: String,
        deviceIds: Array<String>,
        result_: Result,
    ) {
        // addType "1" becomes 1, and non-numeric text throws before the SDK call. The SDK takes
        // memberId before houseId.
        HLIotSdk.getHLHomeManager()
            .setDevicesHouseMember(memberId, houseId, addType.toInt(), deviceIds, ResultCallback(result_))
    }

    /**
     * 查询成员的设备权限
     */
    fun queryDevicesHouseMember(memberId: String, result_: Result) {
        HLIotSdk.getHLHomeManager().queryDevicesHouseMember(memberId, ListDataResultCallback(result_))
    }

    /**
     * 查询房屋下的场景列表
     */
    fun queryScene(houseId: String, result_: Result) {
        HLIotSdk.getHLHomeManager().queryScene(houseId, ListDataResultCallback(result_))
    }

    /**
     * 查询场景详情
     */
    fun detailScene(sceneId: String, houseId: String, result_: Result) {
        // The SDK takes houseId before sceneId.
        HLIotSdk.getHLHomeManager().detailScene(houseId, sceneId, DataResultCallback(result_))
    }

    /**
     * 手动执行场景
     */
    fun triggerScene(sceneId: String, result_: Result) {
        HLIotSdk.getHLHomeManager().triggerScene(sceneId, ResultCallback(result_))
    }

    /**
     * 删除场景
     */
    fun delScene(sceneId: String, houseId: String, result_: Result) {
        // As in detailScene, houseId goes first.
        HLIotSdk.getHLHomeManager().delScene(houseId, sceneId, ResultCallback(result_))
    }

    /**
     * 添加场景
     * sceneName 场景名称
     * sceneConfigs 场景要执行的设备配置
     */
    fun addScene(sceneName: String, houseId: String, sceneType: String?, triggerType: String?, backgroundColor: String?, sceneConfigs: List<HLSceneConfigList>, result_: Result) {

        // sceneConfigs moves to third position, ahead of the optional type, trigger and colour
        // values.
        HLIotSdk.getHLHomeManager().addScene(sceneName, houseId, sceneConfigs, sceneType, triggerType, backgroundColor, ResultCallback(result_))
    }

    /**
     * 编辑场景
     * sceneId 场景ID
     * sceneConfigs 场景要执行的设备配置
     */
    fun editScene(sceneId: String, sceneName: String, houseId: String, sceneType: String?, triggerType: String?, backgroundColor: String?, sceneConfigs: List<HLSceneConfigList>, result_: Result) {

        HLIotSdk.getHLHomeManager().editScene(sceneId, sceneName, houseId, sceneConfigs, sceneType, triggerType, backgroundColor, ResultCallback(result_))

    }

    /**
     * 添加第三方设备
     *
     * deviceSN 设备sn
     * houseId 房屋id
     * deviceTypeId 设备类型ID
     * roomId 房间ID
     * code 当前未使用
     */
    fun addThirdPartDeviceType(houseId: String, deviceTypeId: String, deviceSN: String, roomId: String?, code: String?, result_: Result) {

        // deviceSN moves to the front, and code is not forwarded to the SDK.
        HLIotSdk.getHLDeviceManager().addThirdPartDevice(deviceSN, houseId, deviceTypeId, roomId, ResultCallback(result_))
    }

    fun queryFirmwareVersion(id: String, result_: Result){
        HLIotSdk.getHLDeviceManager().queryFirmwareVersion(id,DataResultCallback(result_))
    }

    fun executeUpgrade(devId: String, firmwareId: String, result_: Result){
        HLIotSdk.getHLDeviceManager().executeUpgrade(devId,firmwareId,ResultCallback(result_))
    }

    override fun onDevAdd(device: HLDevice) {

        // The whole device is sent to Dart as the map produced by serializeToMap.
        methodChannel.invokeMethod("onDevAdd", device.serializeToMap())
    }

    override fun onDevOnLine(devId: String, isOnline: Boolean) {
        methodChannel.invokeMethod(
            "onDevOnLine",
            mutableMapOf("devId" to devId, "isOnline" to isOnline),
        )
    }

    override fun onDevRemove(devId: String, deviceName: String) {
        methodChannel.invokeMethod(
            "onDevRemove",
            mutableMapOf(
                "devId" to devId,
                "deviceName" to deviceName,
            ),
        )
    }

    override fun onDevStatusChange(device: HLDevice, msgJson: JsonObject?) {
        Log.i("SmartHomePlugin", "onDevStatusChange,device:$device,msgJson:$msgJson")

        // msgJson is converted to a Map through extenGson so it can cross the channel. When
        // msgJson is null, the "msgJson" key is still present with a null value.
        methodChannel.invokeMethod(
            "onDevStatusChange",
            mutableMapOf(
                "device" to device.serializeToMap(),
                "msgJson" to msgJson?.let { extenGson.fromJson(it, Map::class.java) },
            ),
        )
    }

    override fun onSDKLogout() {
        // The Dart-side method name is "onSDKBeenLogout", not the callback's own name, and the
        // payload is null.
        methodChannel.invokeMethod("onSDKBeenLogout", null)
    }

    override fun onHubUpgrade(msgJson: JsonObject) {

        // msgJson is non-null here, so it is always converted without a null check.
        methodChannel.invokeMethod("onHubUpgrade", extenGson.fromJson(msgJson, Map::class.java))
    }

    override fun onSwitchStatusChange(devId: String, attrId: String?, switchOnOff: Boolean) {
        // The explicit <String, Any?> type is needed because attrId may be null while the other
        // values are not.
        methodChannel.invokeMethod(
            "onSwitchStatusChange",
            mutableMapOf<String, Any?>(
                "devId" to devId,
                "attrId" to attrId,
                "switchOnOff" to switchOnOff,
            ),
        )
    }

    fun release() {
        // This removes both registrations made in init; after this call no further device or log
        // events reach this instance.
        HLIotSdk.getHLDeviceManager().unRegisterDevListener(this)

        LogReportManager.unRegisterCallBack(this)
    }

    override fun onReportLog(reportBean: LogReportBean) {
        // Flutter platform channels must be invoked on the main thread, so a report arriving on
        // another thread is posted to the activity's UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainActivityPluginBinding.activity.runOnUiThread {
                methodChannel.invokeMethod("logReport", mutableMapOf<String, String?>(
                    "errorCode" to reportBean.errorCode,
                    "message" to reportBean.message,
                    "moreInfo" to reportBean.moreInfo
                ))
            }
        }else{
            // The report is already on the main looper, so it is sent directly with the same
            // three-key payload.
            methodChannel.invokeMethod("logReport", mutableMapOf<String, String?>(
                "errorCode" to reportBean.errorCode,
                "message" to reportBean.message,
                "moreInfo" to reportBean.moreInfo
            ))
        }

    }
}
