/*
 * Bridges a Flutter method channel to native smart-home SDKs for houses, rooms, members, scenes,
 * devices, cameras, locks and Wi-Fi setup. Flutter calls onMethodCall with a method name and
 * arguments. The code unpacks the arguments, then forwards them to a SmartHomeChannel instance, a
 * static SDK manager, or a local Wi-Fi helper, and the reply goes back through the Result. The
 * channel and Wi-Fi connector are created when the engine attaches. The handler is registered only
 * when an activity attaches, once SmartHomeChannel exists, so every dispatched call can rely on
 * it. Activity detach and reattach release and rebuild that instance.
 */
package com.sg.elvoza

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.elrazo.dahuacamera.dahua.HLDHManager
import com.elrazo.ezviz.HLEzvizManager
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.bean.DHScanWifiModel
import com.elrazo.homelifesdk.bean.DHTimePeroidModel
import com.elrazo.homelifesdk.bean.HLInviteMemberInfoV2
import com.elrazo.homelifesdk.bean.HLMitsubishiConfig
import com.elrazo.homelifesdk.bean.HLNotificationBean
import com.elrazo.homelifesdk.bean.HLSceneConfigList
import com.elrazo.homelifesdk.bean.VioSaveData
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.homemanager.HLHomeManager
import com.sg.ixvenex.TimeUtil
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager
import com.elrazo.zenlavex.ZenlavexDevAdd
import com.elrazo.zenlavex.ZenlavexSdkCtrlImpl
import com.elrazo.zenlavex.ZenlavexSdkInitImpl
import com.elrazo.tuya.HLFotileManager
import com.sg.ixrebex.utils.GpsUtil
import com.sg.ixrebex.utils.WifiUtil
import com.thanosfisherman.wifiutils.WifiUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Acts as the plugin entry point, the method-call handler and the activity listener, so one object
 * sees both engine and activity lifecycle events.
 */
class SmartHomePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel
    /**
     * Rebuilt on every activity attach or reattach, because it is constructed with the activity
     * binding. Branches read it only after onAttachedToActivity, since that is where the handler
     * is installed.
     */
    private lateinit var smartHomeChannel: SmartHomeChannel

    /**
     * Holds the current activity binding and is null between detach and reattach. Callbacks that
     * may arrive off the main thread use its activity to post replies back with runOnUiThread.
     */
    private var mainActivityPluginBinding: ActivityPluginBinding? = null
    /**
     * Built from the application context when the engine attaches, so it does not depend on any
     * activity.
     */
    private lateinit var wifiConnector: WifiConnectorUtil

    /**
     * Only creates the channel here and does not register a handler. Registration waits for
     * onAttachedToActivity because smartHomeChannel needs the activity binding first.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "elvoza")
        wifiConnector = WifiConnectorUtil(flutterPluginBinding.applicationContext)
    }

    /**
     * Dispatches on call.method. Each branch reads its arguments, forwarding either typed Map
     * casts or call.argument lookups, then answers in one of three ways. It replies directly with
     * generateSuccessResult or generateErrorResult wrapped in result.success. It delegates to
     * smartHomeChannel with the Result. Or it passes the Result inside a callback adapter such as
     * ResultCallback or ListDataResultCallback. Required arguments use !! or a non-null cast, so a
     * missing or wrongly typed value throws inside the handler. Unknown method names get
     * notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        // Logs every incoming method name before dispatch.
        Log.i("TAG", "call.methdo" + call.method)


        when (call.method) {
            "initSDK" -> {
                // Passes false as the second argument. The reply is left to smartHomeChannel.
                smartHomeChannel.initSDK(result, false)
            }

            "addGatewayDevice" -> {
                // The raw arguments are treated as a map. houseId, parentId and deviceTypeId must
                // be strings, because a null or non-string value makes the cast throw. roomId and
                // timeout may be absent.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseId = argumentMap["houseId"] as String
                val parentId = argumentMap["parentId"] as String
                val deviceTypeId = argumentMap["deviceTypeId"] as String
                val roomId = argumentMap["roomId"] as String?
                val timeout = argumentMap["timeout"] as Int?
                val timeoutLong = timeout?.let { it * 1000L }
                // The timeout arrives in seconds and is converted to milliseconds as a Long, so 30
                // becomes 30000L. An absent timeout stays null, and a null roomId is replaced with
                // an empty string before forwarding.
                smartHomeChannel.addGateWayDevice(
                    houseId,
                    deviceTypeId,
                    parentId,
                    roomId ?: "",
                    timeoutLong,
                    result
                )
            }

            "connectWIFI" -> {
                // Both ssid and password are required, and !! throws if either is missing.
                val ssid = call.argument<String>("ssid")!!
                val password = call.argument<String>("password")!!
                // The connector reports back through this callback. Both outcomes are answered
                // through result.success, so Dart always receives a normal return value whose
                // payload says success or error, never a platform exception.
                wifiConnector.connect(ssid, password, object : WifiConnectorUtil.OnWifiConnectResult {
                    override fun onSuccess() {
                        // Flutter expects Result to be answered on the platform main thread. When
                        // the callback runs on another looper, the reply is posted to the
                        // activity's UI thread. Otherwise it is sent directly.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            val activity = mainActivityPluginBinding?.activity
                            activity?.runOnUiThread {
                                result.success(generateSuccessResult(null))
                            }
                        } else {
                            result.success(generateSuccessResult(null))
                        }
                    }

                    // Failure takes the same thread check as success, and carries the fixed
                    // message "Connection failed" in the error payload.
                    override fun onFailed() {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            val activity = mainActivityPluginBinding?.activity
                            activity?.runOnUiThread {
                                result.success(generateErrorResult("Connection failed"))
                            }
                        } else {
                            result.success(generateErrorResult("Connection failed"))
                        }
                    }
                })
            }

            "disconnectWIFI" -> {
                // Replies success right after asking the connector to disconnect. It does not wait
                // for the network state to change.
                wifiConnector.disconnect()
                result.success(generateSuccessResult(null))
            }

            "wifi24Lists" -> {
                // Starts an asynchronous scan with the WifiUtils library, and the reply is sent
                // only when the scan callback fires. An empty scan returns an empty list.
                // Otherwise WifiUtil.sortWifi fills the list from the scan results before it is
                // returned. The reply is a plain list of strings, not a success envelope.
                WifiUtils.withContext(smartHomeChannel.application).scanWifi { scanResults ->
                    val list = ArrayList<String>()
                    if (scanResults.isEmpty()) {
                        result.success(list)
                    } else {
                        WifiUtil.sortWifi(list, scanResults)
                        result.success(list)
                    }
                }.start()
            }

            "wifiConnectStatus" -> {
                // Returns the SSID from WifiUtil directly, not wrapped in a success envelope. The
                // second argument is null.
                result.success(WifiUtil.wifiSSid(smartHomeChannel.application, null))
            }

            "deviceDeletedID" -> {
                // The device id is read from the key "deletedID", not "id". houseId and roomId are
                // also required.
                val deviceId = call.argument<String>("deletedID")!!
                val houseId = call.argument<String>("houseId")!!
                val roomId = call.argument<String>("roomId")!!
                smartHomeChannel.deviceDeletedID(deviceId, houseId, roomId, result)
            }

            "modifyDeviceInfo" -> {
                // Only id is required. Every other field may be absent and is forwarded as null.
                // Note that image is read before the three Int flags but is passed after them in
                // the call.
                val argumentMap = call.arguments as Map<String, Any?>
                val deviceId = argumentMap["id"] as String
                val houseId = argumentMap["houseId"] as String?
                val roomId = argumentMap["roomId"] as String?
                val deviceName = argumentMap["deviceName"] as String?
                val desc = argumentMap["description"] as String?
                val image = argumentMap["image"] as String?

                val alarmStatus = argumentMap["alarmStatus"] as Int?
                val isFavorite = argumentMap["isFavorite"] as Int?
                val notifyStatus = argumentMap["notifyStatus"] as Int?

                smartHomeChannel.modifyDeviceInfo(
                    deviceId, houseId, roomId, deviceName, desc, alarmStatus, isFavorite, notifyStatus, image,
                    result)
            }

            "updateDeviceInfoV2" -> {
                // Each entry in devices is converted to VioSaveData by a Gson round trip: the map
                // is serialised with extenGson and parsed back with a TypeToken. The map keys must
                // therefore match the bean's field names. The resulting list is passed to the SDK
                // as an array.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseId = call.argument<String>("houseId")!!
                val list = ArrayList<VioSaveData>()
                for (map in argumentMap["devices"] as List<Map<String, Any>>) {
                    val json = extenGson.toJson(map)
                    val device = extenGson.fromJson(json, object : TypeToken<VioSaveData>() {}.type) as VioSaveData
                    list.add(device)
                }
                HLDeviceManager.updateDeviceInfoV2(houseId, list.toTypedArray(), ResultCallback(result))
            }

            "ctrlDeviceSwitch" -> {
                // All three values must be present strings. The later contrlDeviceSwitch branch
                // reads different keys and sends the value as a Boolean.
                val argumentMap = call.arguments as Map<String, Any?>
                val deviceId = argumentMap["id"] as String
                val attributeId = argumentMap["attributeId"] as String
                val statusValue = argumentMap["statusValue"] as String
                smartHomeChannel.ctrlDeviceSwitch(deviceId, attributeId, statusValue, result)
            }

            "startBindHMDevice" -> {
                // deviceTypeId and houseId are required. roomId may be null and is forwarded as
                // is.
                val deviceTypeId = call.argument<String>("deviceTypeId")!!
                val houseId = call.argument<String>("houseId")!!
                val roomId: String? = call.argument<String>("roomId")
                ZenlavexDevAdd.addZenlavexDevice(houseId, deviceTypeId, roomId, ResultCallback(result))

            }

            "configHMAPDeviceWithDeviceID" -> {
                // The SSID is required but the password may be null, for example for an open
                // network. The application context from smartHomeChannel is passed along.
                val wifiSSid = call.argument<String>("wifiSSid")!!
                val password = call.argument<String>("wifiPassword")
                ZenlavexDevAdd.startConfigZenlavexDevice(smartHomeChannel.application, wifiSSid, password, ResultCallback(result))

            }

            "zenlavexCustomLogin" -> {
                // Both credentials are optional.
                val zenlavexName = call.argument<String>("zenlavexName")
                val zenlavexPW = call.argument<String>("zenlavexPW")

                // The current login status is cleared before initialising with the new
                // credentials. Missing credentials are sent as empty strings.
                ZenlavexSdkCtrlImpl.exitLoginStatus()
                ZenlavexSdkInitImpl.sdkDynamicInit(zenlavexName ?: "", zenlavexPW ?: "", ResultCallback(result))
            }

            "canContrlACState" -> {
                // Synchronous query: the SDK's answer for the given type is wrapped in a success
                // envelope and returned at once.
                val type = call.argument<String>("type")!!
                result.success(generateSuccessResult((ZenlavexSdkCtrlImpl.getACCanUseWithType(type))))
            }

            "loadHMBrandlist" -> {
                // Read as Number and then converted with toInt, so the value works whether the
                // codec delivers it as Integer or Long.
                val irtype = call.argument<Number>("irtype")!!.toInt()
                ZenlavexSdkCtrlImpl.getBrandLists(irtype, ListDataResultCallback<Any>(result))
            }

            "loadBrandAllRemoteIds" -> {
                // irtype is numeric, but brandID arrives as a String and is parsed with toInt. A
                // non-numeric brandID throws NumberFormatException before the SDK is called.
                val irtype = call.argument<Number>("irtype")!!.toInt()
                val brandID = call.argument<String>("brandID")!!
                ZenlavexSdkCtrlImpl.getAllRemoteIds(irtype, brandID.toInt(), RemoteIdsCallback(result))
            }

            "addIRController" -> {
                // The IR type is numeric. The device id, the devSn (held as products) and the
                // display name are required strings, all passed to createTvOrAcDevice in that
                // order.
                val type = call.argument<Number>("irtype")!!.toInt()
                val irDeviceId = call.argument<String>("irDeviceId")!!
                val products = call.argument<String>("devSn")!!
                val name = call.argument<String>("deviceName")!!

                ZenlavexSdkCtrlImpl.createTvOrAcDevice(type, irDeviceId, products, name, ResultCallback(result))
            }

            "loadIRDataWithRemoteIds" -> {
                // This branch reads the IR type from "type", while the other IR branches use
                // "irtype".
                val type = call.argument<Number>("type")!!.toInt()
                val remoteId = call.argument<String>("remoteId")!!
                ZenlavexSdkCtrlImpl.getIRDataById(type, remoteId, DataResultCallback(result))
            }

            "modifyZenlavexDeviceInfo" -> {
                // Both the serial and the new name are required.
                val devSn = call.argument<String>("devSn")!!
                val newName = call.argument<String>("newName")!!
                ZenlavexSdkCtrlImpl.modifyZenlavexDeviceInfo(devSn, newName, ResultCallback(result))
            }

            "getACState" -> {
                // Synchronous like canContrlACState: the state for the given type is returned
                // immediately inside a success envelope.
                val type = call.argument<String>("type")!!
                result.success(generateSuccessResult((ZenlavexSdkCtrlImpl.getACStateWithType(type))))
            }

            "initACManager" -> {
                // Both the serial and the IR device id are required before the AC manager is
                // initialised.
                val devSn = call.argument<String>("devSn")!!
                val irDeviceId = call.argument<String>("irDeviceId")!!
                Log.e("TAG", "-initACManager--\u6765\u4e86\u6765\u5566-")
                ZenlavexSdkCtrlImpl.initACManager(devSn, irDeviceId, ResultCallback(result))
            }

            "zenlavexLoginDynamic" -> {

                // The controller may be absent. If zenlavexSdkCtrl() yields null, the elvis branch
                // below answers with an error. Otherwise checkLogin reports a status code i and a
                // message s.
                SdkCtrlManager.zenlavexSdkCtrl()?.checkLogin { i, s ->
                    if (i != 1) {
                        // The checkLogin callback may run off the main thread. In that case the
                        // reply is posted to the activity's UI thread, and the same status mapping
                        // is applied on both paths.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            val activity = mainActivityPluginBinding?.activity
                            activity?.runOnUiThread {
                                when (i) {
                                    0 -> {
                                        result.success(generateSuccessResult(null))
                                    }

                                    else -> {
                                        result.success(generateErrorResult(s))
                                    }
                                }
                            }
                        } else {
                            when (i) {
                                0 -> {
                                    result.success(generateSuccessResult(null))
                                }

                                else -> {
                                    result.success(generateErrorResult(s))
                                }
                            }

                        }
                    }
                }
                    ?: run {
                        val activity = mainActivityPluginBinding?.activity
                        activity?.runOnUiThread {
                            result.success(generateErrorResult(null))
                        }
                    }

            }

            "setXFDistrict"->{
                // Stores the district string in the SDK.
                val district = call.argument<String>("district")!!
                ZenlavexSdkCtrlImpl.setCurrentDistrict(district)
                result.success(generateSuccessResult(null))
            }

            "getXFDeviceDetail"->{
                val devSn = call.argument<String>("devSn")!!
                // Both detail and controller queries take the device serial and reply through a
                // list adapter.
                ZenlavexSdkCtrlImpl.getXFDeviceDetail(devSn, ListDataResultCallback(result))
            }

            "loadXiaofangControllers"->{
                val devSn = call.argument<String>("devSn")!!
                ZenlavexSdkCtrlImpl.queryXFDeviceByUid(devSn, ListDataResultCallback(result))
            }

            "sendIRCommand"->{
                // freq arrives as a String and is parsed with toInt, which throws on non-numeric
                // input. pluseData is forwarded unchanged.
                val devSn = call.argument<String>("devSn")!!
                val freq = call.argument<String>("freq")!!
                val pluseData = call.argument<String>("pluseData")!!
                ZenlavexSdkCtrlImpl.ctrlTvOrAc(devSn, freq.toInt(), pluseData, ResultCallback(result))
            }

            "sendAirconIRCommand"->{
                // The function id is sent as a String together with the IR device id and the
                // serial (held as products).
                val irDeviceId = call.argument<String>("irDeviceId")!!
                val functionID = call.argument<String>("functionID")!!
                val products = call.argument<String>("devSn")!!
                ZenlavexSdkCtrlImpl.ctrlIRAC(irDeviceId, functionID, products, ResultCallback(result))
            }

            "queryMembersDeviceNotification"->{
                val houseId = call.argument<String>("houseId")!!
                // Replies through the list adapter with the notification settings for the house.
                HLHomeManager.membersDeviceNotification(houseId, ListDataResultCallback(result))
            }

            "updateMembersDeviceNotification"->{
                // deviceNotifyList must be present. The let block casts it to a list of maps, so a
                // missing key makes the cast throw. Each map becomes an HLNotificationBean through
                // the same extenGson round trip, and the list is sent as an array.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseId = call.argument<String>("houseId")!!

                val list = ArrayList<HLNotificationBean>()
                argumentMap["deviceNotifyList"].let { listArgument ->
                    val lists = listArgument as List<Map<String, Any>>
                    lists.forEach { map ->
                        val json = extenGson.toJson(map)
                        val device = extenGson.fromJson(json, object : TypeToken<HLNotificationBean>() {}.type) as HLNotificationBean
                        list.add(device)
                    }
                }

                HLHomeManager.membersDeviceNotificationUpdate(houseId, list.toTypedArray(), ResultCallback(result))
            }

            "leaveHouseMember"->{
                val houseId = call.argument<String>("houseId")!!
                // Removes the current user from the given house.
                HLHomeManager.leaveHouseMembersV2(houseId, ResultCallback(result))
            }

            "deleteZenlavexDevice"->{
                val devSn = call.argument<String>("devSn")!!
                // Deletes the device with the given serial through the controller SDK.
                ZenlavexSdkCtrlImpl.deleteDeviceFromZenlavex(devSn, ResultCallback(result))
            }

            "getDeviceDetailById" -> {
                val id = call.argument<String>("id")!!
                // Delegates the lookup to smartHomeChannel, which answers the Result.
                smartHomeChannel.getDeviceDetailById(id, result)
            }

            "searchHubInLanWithMac"->{
                // The non-null cast makes mac required in the same way !! does elsewhere.
                val mac = call.argument<String>("mac") as String
                // Uses the device manager from HLIotSdk rather than the static HLDeviceManager,
                // and replies through a hub-search adapter.
                HLIotSdk.getHLDeviceManager().searchHubInLan(mac, HubSearchCallback(result))
            }
            "addGateway"->{
                // houseId, deviceTypeId, udid and mac are required strings. roomId is optional and
                // is forwarded as null, unlike addGatewayDevice, which turns it into an empty
                // string.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseId = argumentMap["houseId"] as String
                val deviceTypeId = argumentMap["deviceTypeId"] as String
                val udid = argumentMap["udid"] as String
                val mac = argumentMap["mac"] as String
                val roomId = argumentMap["roomId"] as String?
                smartHomeChannel.addGateWayDevice2(houseId, deviceTypeId, udid, mac, roomId, result)
            }
            "startGateWayScanV2"->{
                // Starts a gateway scan for the given device id and type. Its counterpart
                // cancelGateWayScan takes only the id.
                val deviceId = call.argument<String>("id")!!
                val deviceTypeId = call.argument<String>("deviceTypeId")!!

                HLDeviceManager.startGateWayScanV2(
                    deviceId, deviceTypeId, ResultCallback(result)
                )
            }
            "cancelGateWayScan"->{
                val id = call.argument<String>("id")!!
                // Stops a gateway scan by device id.
                smartHomeChannel.cancelGateWayScan(id, result)
            }
            "addThirdPartDeviceType"->{
                // houseId, deviceTypeId and deviceSN are required. roomId and code may be null.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseId = argumentMap["houseId"] as String
                val deviceTypeId = argumentMap["deviceTypeId"] as String
                val deviceSN = argumentMap["deviceSN"] as String
                val roomId = argumentMap["roomId"] as String?
                val code = argumentMap["code"] as String?
                smartHomeChannel.addThirdPartDeviceType(houseId, deviceTypeId, deviceSN, roomId, code, result)
            }
            "enableZwaveDelete"->{
                val id = call.argument<String>("id")!!
                // Forwards the device id. The reply is left to smartHomeChannel.
                smartHomeChannel.enableZwaveDelete(id, result)
            }

            "sortRooms"->{
                // The order of roomIds is the order sent to sortRoomsV2. The list is converted to
                // an array unchanged.
                val roomIds = call.argument<List<String>>("roomIds")!!
                val houseId = call.argument<String>("houseId")!!
                HLIotSdk.getHLHomeManager().sortRoomsV2(houseId, roomIds.toTypedArray(), ResultCallback(result))
            }

            "contrlDeviceSwitch" -> {
                // Reads the serial from "deviceID" and the value from "val" as a Boolean.
                // attributeId and value may be null, unlike the ctrlDeviceSwitch branch, which
                // requires Strings.
                val argumentMap = call.arguments as Map<String, Any?>
                val devSn = argumentMap["deviceID"] as String
                val attributeId = argumentMap["attributeId"] as String?
                val value = argumentMap["val"] as Boolean?
                smartHomeChannel.ctrlDeviceSwitch(devSn, attributeId, value, result)
            }

            "contrlDeviceStatus" -> {
                // Same keys as contrlDeviceSwitch, but val is read as a String.
                val argumentMap = call.arguments as Map<String, Any?>
                val devSn = argumentMap["deviceID"] as String
                val attributeId = argumentMap["attributeId"] as String?
                val value = argumentMap["val"] as String?
                smartHomeChannel.ctrlDeviceStatus(devSn, attributeId, value, result)
            }

            "getDeviceDetailByIdV2" -> {
                // Forwards the id to the V2 detail lookup.
                val id = call.argument<String>("id")!!
                smartHomeChannel.getDeviceDetailByIdV2(id, result)
            }

            "queryScene" -> {
                // Forwards the house id to the scene query.
                val houseId = call.argument<String>("houseId")!!
                smartHomeChannel.queryScene(houseId, result)
            }

            "detailScene" -> {
                // Both the scene id and the house id are required.
                val sceneId = call.argument<String>("sceneId")!!
                val houseId = call.argument<String>("houseId")!!
                smartHomeChannel.detailScene(sceneId, houseId, result)
            }

            "getHouseCompletion" -> {
                // Takes no arguments.
                smartHomeChannel.getHouse(result)
            }
            "getToken" -> {
                // Takes no arguments. The reply is left to smartHomeChannel.
                smartHomeChannel.getToken(result)
            }

            "triggerScene" -> {
                // Only the scene id is required to trigger it.
                val sceneId = call.argument<String>("sceneId")!!
                smartHomeChannel.triggerScene(sceneId, result)
            }

            "queryExistMember"->{
                // Looks up an existing member by the phone string.
                val phone =  call.argument<String>("phone")!!
                HLHomeManager.queryMembersExitsV2(phone, DataResultCallback(result))
            }

            "queryDevicesForHouseMember"->{
                val houseId =  call.argument<String>("houseId")!!
                val member =  call.argument<String>("member")!!
                // Both the house id and the member string are required.
                HLHomeManager.queryHouseInviteMemberDeviceV2(houseId, member, DataResultCallback(result))
            }

            "delSharePassword"->{
                val shareID =  call.argument<String>("shareID")!!
                // Removes a lock share by the shareID argument.
                smartHomeChannel.delSamsungDoorLinkShare(shareID, result)
            }

            "checkDeviceExistById" -> {
                // Checks existence by device id. The sibling branch checks by serial number.
                val id = call.argument<String>("id")!!
                smartHomeChannel.checkDeviceExistById(id, result)
            }

            "checkDeviceExistBySn" -> {
                // Checks existence by serial number, through the same delegate.
                val sn = call.argument<String>("sn")!!
                smartHomeChannel.checkDeviceExistBySn(sn, result)
            }

            "queryHouse" -> {
                // Takes no arguments.
                smartHomeChannel.queryHouse(result)
            }

            "delHouse"->{
                val houseId = call.argument<String>("houseId")!!
                // Deletes the house identified by houseId.
                smartHomeChannel.delHouse(houseId, result)
            }

            "queryRoom" -> {
                // Lists the rooms of the house.
                val houseId = call.argument<String>("houseId")!!
                smartHomeChannel.queryRoom(houseId, result)
            }

            "delRoom" -> {
                // Both ids are required, and roomId is passed first.
                val roomId = call.argument<String>("roomId")!!
                val houseId = call.argument<String>("houseId")!!
                smartHomeChannel.delRoom(roomId, houseId, result)
            }

            "queryHouseMember" -> {
                // Lists the members of the house.
                val houseId = call.argument<String>("houseId")!!
                smartHomeChannel.queryHouseMember(houseId, result)
            }

            "queryDevicesHouseMember"->{
                // Queries devices shared with the house's members.
                val houseId = call.argument<String>("houseId")!!
                smartHomeChannel.queryDevicesHouseMember(houseId, result)
            }

            "infoHouseMember"->{
                // Looks up one member by memberId.
                val memberId = call.argument<String>("memberId")!!
                smartHomeChannel.infoHouseMember(memberId, result)
            }

            "delHouseMember" -> {
                val memberId = call.argument<String>("memberId")!!
                // Only memberId comes from Dart. The first argument is passed as an empty string.
                smartHomeChannel.delHouseMember("", memberId, result)
            }

            "addHouseMember" -> {
                // Adds a member by user name to the given house.
                val houseId = call.argument<String>("houseId")!!
                val userName = call.argument<String>("userName")!!
                smartHomeChannel.addHouseMember(houseId, userName, result)
            }

            "setDevicesHouseMember" -> {
                // All four values are required. The deviceIds list is converted to an array before
                // forwarding.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseId = argumentMap["houseId"] as String
                val memberId = argumentMap["memberId"] as String
                val addType = argumentMap["addType"] as String
                val deviceIds = (argumentMap["deviceIds"] as List<String>).toTypedArray()
                smartHomeChannel.setDevicesHouseMember(houseId, memberId, addType, deviceIds, result)
            }

            "authDevicesHouseMember" -> {
                // authScenes is optional and defaults to false. cover, memberIds and deviceIds are
                // required. Both id lists are converted to arrays.
                val houseId = call.argument<String>("houseId")!!
                val authScenes = call.argument<Boolean>("authScenes")
                val cover = call.argument<Boolean>("cover")!!
                val memberIds = call.argument<ArrayList<String>>("memberIds")!!
                val deviceIds = call.argument<ArrayList<String>>("deviceIds")!!
                HLHomeManager.authDeviceToUserV2(
                    houseId,
                    memberIds.toTypedArray(),
                    deviceIds.toTypedArray(),
                    authScenes ?: false,
                    cover,
                    ResultCallback(result)
                )
            }

            "inviteHouseMembers"->{
                // userInfos is optional. When it is absent, the let block is skipped and an empty
                // array is sent. Each map becomes an HLInviteMemberInfoV2 through the extenGson
                // round trip.
                val houseId = call.argument<String>("houseId")!!

                val list = ArrayList<HLInviteMemberInfoV2>()
                call.argument<List<Map<String, Any>>>("userInfos")?.let { lists ->
                    lists.forEach { map ->
                        val json = extenGson.toJson(map)
                        val device = extenGson.fromJson(json, object : TypeToken<HLInviteMemberInfoV2>() {}.type) as HLInviteMemberInfoV2
                        list.add(device)
                    }
                }
                HLHomeManager.inviteHouseMembersV2(houseId, list.toTypedArray(), ResultCallback(result))
            }

            "deleteHouseMembers"->{
                // Members are removed by phone number, and the list is sent as an array.
                val houseId = call.argument<String>("houseId")!!
                val userPhones = call.argument<ArrayList<String>>("userPhones")!!
                HLHomeManager.deleteHouseMembersV2(houseId, userPhones.toTypedArray(), ResultCallback(result))
            }

            "queryInviteRecord"->{
                // Returns the invite records of the house through the list adapter.
                val houseId = call.argument<String>("houseId")!!
                HLHomeManager.queryHouseInviteRecordV2(houseId, ListDataResultCallback(result))
            }

            "queryInviteRecordDetail"->{
                // Returns a single invite record through the data adapter.
                val inviteId = call.argument<String>("inviteId")!!
                HLHomeManager.queryHouseInviteRecordDetailV2(inviteId, DataResultCallback(result))
            }

            "acceptOrRefuseHouseInvite"->{
                val inviteId = call.argument<String>("inviteId")!!
                val accept = call.argument<Boolean>("accept")!!
                // The Boolean is turned into a string flag, with true sent as "1" and false as
                // "0".
                HLHomeManager.handleHouseInviteV2(inviteId, if(accept){"1"}else{"0"}, ResultCallback(result))
            }

            "quitHouse" -> {
                // Forwards the house id.
                val houseId = call.argument<String>("houseId")!!
                smartHomeChannel.quitHouse(houseId, result)
            }



            "wifiOrGPSStatus" -> {
                // A type of 0 checks whether Wi-Fi is enabled and 1 checks GPS. Any other value
                // leaves status at false. The reply is a bare Boolean, not a success envelope.
                val type = call.argument<Number>("type")!!.toInt()
                var status = false

                when (type) {
                    0 -> {
                        status = WifiUtil.isWifiEnable(smartHomeChannel.application)
                    }

                    1 -> {
                        status = GpsUtil.isOPen(smartHomeChannel.application)
                    }
                }

                result.success(status)
            }

            "addHouse" -> {
                // Only the name is required. The image, color and icon may be null.
                val houseName = call.argument<String>("houseName")!!
                val backgroundImage = call.argument<String>("backgroundImage")
                val backgroundColor = call.argument<String>("backgroundColor")
                val icon = call.argument<String>("icon")
                smartHomeChannel.addHouse(houseName, backgroundImage, backgroundColor, icon, result)
            }

            "addRoom" -> {
                // The room type is read from "roomType". The name, house id and type are required,
                // while the image, color and icon are optional.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseId = argumentMap["houseId"] as String
                val roomName = argumentMap["roomName"] as String
                val homeRoomType = argumentMap["roomType"] as String
                val backgroundImage = argumentMap["backgroundImage"] as String?
                val backgroundColor = argumentMap["backgroundColor"] as String?
                val icon = argumentMap["icon"] as String?
                smartHomeChannel.addRoom(houseId,
                    roomName,
                    homeRoomType,
                    backgroundImage,
                    backgroundColor,
                    icon,
                    result
                )
            }

            "getDeviceTypes" -> {

                // A null or empty pageNum or pageSize is replaced with "-1" before forwarding. For
                // example, pageNum absent and pageSize "20" become ("-1", "20"). This is why the
                // !! below cannot throw. pageNum is passed first.
                val pageSize = call.argument<String>("pageSize")
                var pageNum = call.argument<String>("pageNum")
                if (TextUtils.isEmpty(pageNum)) {
                    pageNum = "-1"
                }
                var pagePageSize = pageSize
                if (TextUtils.isEmpty(pagePageSize)) {
                    pagePageSize = "-1"
                }
                smartHomeChannel.getDeviceTypes(pageNum!!, pagePageSize!!, result)
            }

            "getDeviceTypeListcompletion" -> {

                // Uses the same "-1" defaulting as getDeviceTypes, but calls the list-completion
                // method.
                val pageSize = call.argument<String>("pageSize")
                var pageNum = call.argument<String>("pageNum")
                if (TextUtils.isEmpty(pageNum)) {
                    pageNum = "-1"
                }
                var pagePageSize = pageSize
                if (TextUtils.isEmpty(pagePageSize)) {
                    pagePageSize = "-1"
                }
                smartHomeChannel.getDeviceTypeListCompletion(pageNum!!, pagePageSize!!, result)
            }

            "getDeviceLists" -> {
                // The keys here are lower case ("houseid", "roomid"), and every value is optional.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseid = argumentMap["houseid"] as String?
                val roomid = argumentMap["roomid"] as String?
                val pageSize = argumentMap["pageSize"] as String?
                val pageNum = argumentMap["pageNum"] as String?
                smartHomeChannel.getDeviceLists(houseid, roomid, pageSize, pageNum, result)
            }

            "delScene" -> {
                // Both the scene id and the house id are required.
                val sceneId = call.argument<String>("sceneId")!!
                val houseId = call.argument<String>("houseId")!!
                smartHomeChannel.delScene(sceneId, houseId, result)
            }

            "editScene" -> {
                // sceneId, sceneName and houseId are required. sceneConfigList must be a list of
                // maps, because the cast inside let throws if it is missing. Each entry becomes an
                // HLSceneConfigList through the extenGson round trip.
                val argumentMap = call.arguments as Map<String, Any?>
                val sceneId = argumentMap["sceneId"] as String
                val sceneName = argumentMap["sceneName"] as String
                val houseId = argumentMap["houseId"] as String
                val sceneType = argumentMap["sceneType"] as String?
                val triggerType = argumentMap["triggerType"] as String?
                val backgroundColor = argumentMap["backgroundColor"] as String?
                val list = ArrayList<HLSceneConfigList>()
                argumentMap["sceneConfigList"].let { listArgument ->
                    val lists = listArgument as List<Map<String, Any>>
                    lists.forEach { map ->
                        val json = extenGson.toJson(map)
                        val hlSceneConfigList =
                            extenGson.fromJson(json, object : TypeToken<HLSceneConfigList>() {}.type) as HLSceneConfigList
                        list.add(hlSceneConfigList)
                    }
                }

                smartHomeChannel.editScene(
                    sceneId,
                    sceneName,
                    houseId,
                    sceneType,
                    triggerType,
                    backgroundColor,
                    list,
                    result
                )
            }

            "queryFirmwareUpgradeWithDeviceID" -> {
                // Queries firmware information for the device id.
                val deviceId = call.argument<String>("deviceId")!!
                smartHomeChannel.queryFirmwareVersion(deviceId, result)
            }

            "executeUpgradeWithDeviceID" -> {
                // Both the device id and the firmware id are required.
                val deviceId = call.argument<String>("deviceId")!!
                val firmwareId = call.argument<String>("firmwareId")!!
                smartHomeChannel.executeUpgrade(deviceId, firmwareId, result)
            }

            "login" -> {
                // userName and nickname are required. email, mobile and avatar may be null.
                val argumentMap = call.arguments as Map<String, Any?>
                val userName = argumentMap["userName"] as String
                val nickname = argumentMap["nickname"] as String
                val email = argumentMap["email"] as String?
                val mobile = argumentMap["mobile"] as String?
                val avatar = argumentMap["avatar"] as String?
                smartHomeChannel.login(userName, nickname, email, mobile, avatar, result)
            }

            "logout" -> {
                // Logging out is handled by exitSDK on the delegate.
                smartHomeChannel.exitSDK(result)
            }

            "ezvizCheckDeviceBindStatus"->{
                // Both the serial and the type string are required. The reply comes through a
                // bind-status adapter.
                val devSn = call.argument<String>("devSn")!!
                val devType = call.argument<String>("deviceType")!!
                HLEzvizManager.checkDeviceBindStatus(devSn, devType, EzvizBindStatusCallback(result))
            }

            "queryYSMotivationAlarmStatus"->{
                // Reads the current sound mode for the serial through its own adapter.
                val devSn = call.argument<String>("devSn")!!
                HLEzvizManager.getEzvizSoundMode(devSn, EzvizSoundModeCallback(result))
            }

            "ezvizAddEZVIZDevice"->{
                // The serial, verification code, house id and type id are required. roomId is
                // optional.
                val devSn = call.argument<String>("devSn")!!
                val safeCode = call.argument<String>("safeCode")!!
                val houseId = call.argument<String>("houseId")!!
                val deviceTypeId = call.argument<String>("deviceTypeId")!!
                val roomId = call.argument<String>("roomId")

                HLEzvizManager.addEZVIZDevice(devSn, safeCode, houseId, deviceTypeId, roomId, ResultCallback(result))
            }

            "ezvizCallLogWithDeviceID"->{
                // Reads the serial from "deviceID". An answerType of "1" is sent as null, and any
                // other value is sent unchanged. pageNum is passed before pageSize.
                val devSn = call.argument<String>("deviceID")!!
                val answerType = call.argument<String>("answerType")!!
                val pageSize = call.argument<String>("pageSize")!!
                val pageNum = call.argument<String>("pageNum")!!
                HLEzvizManager.ezvizCallLog(devSn, pageNum, pageSize, if(answerType == "1"){null}else{answerType}, EzvizCallLogCallback(result))
            }

            "bindEzvizChimeWithDoorBellID"->{
                // The doorbell id is read from "deviceId", and the chime id is also required.
                val doorbellId = call.argument<String>("deviceId")!!
                val chimeId = call.argument<String>("chimeId")!!
                HLEzvizManager.bindEzvizChimeWithDoorBellID(doorbellId, chimeId, ChimeBindCallback(result))
            }

            "unbindEzvizChimeWithDoorBellID"->{
                // Unbinding needs only the doorbell id.
                val deviceId = call.argument<String>("deviceId")!!
                HLEzvizManager.unbindEzvizChimeWithDoorBellID(deviceId, ChimeUnbindCallback(result))
            }

            "ezvizConfigStartWithWifi"->{
                // The SSID, serial, verification code and device type are required. The Wi-Fi
                // password may be null.
                val wifiSsid = call.argument<String>("wifiSsid")!!
                val wifiPwd = call.argument<String>("wifiPwd")
                val deviceSerial = call.argument<String>("deviceSerial")!!
                val verifyCode = call.argument<String>("verifyCode")!!
                val deviceType = call.argument<String>("deviceType")!!

                HLEzvizManager.configStartWithWifi(wifiSsid, wifiPwd, deviceSerial, verifyCode, deviceType, EzvizConfigCallback(result))
            }

            "modifyYSMotivationAlarmStatus"->{
                // The Boolean status is mapped to a mode string, with true sent as "0" and false
                // as "2".
                val devSn = call.argument<String>("devSn")!!
                val status = call.argument<Boolean>("status")!!

                HLEzvizManager.setEzvizSoundMode(devSn, if(status){"0"}else{"2"}, ResultCallback(result))
            }

            "getDeviceSDCardStatus"->{
                // Each of these camera queries takes only the serial. Single values use
                // ResultCallback, and structured data uses DataResultCallback.
                val devSn = call.argument<String>("devSn")!!
                HLDHManager.getDeviceSDCardStatus(devSn, ResultCallback(result))
            }

            "queryDHUpgradeStatus"->{
                val devSn = call.argument<String>("devSn")!!
                HLDHManager.queryUpgradeStatus(devSn, DataResultCallback(result))
            }

            "queryDHDeviceInfo"->{
                val devSn = call.argument<String>("devSn")!!
                HLDHManager.queryDeviceInfo(devSn, DataResultCallback(result))
            }

            "queryDHDeviceAlarmParam"->{
                val devSn = call.argument<String>("devSn")!!
                HLDHManager.queryDeviceAlarmParam(devSn, DataResultCallback(result))
            }

            "suporConfigAPDeviceWifiName"->{
                // The SSID is read from "wifiName" and is required. The password may be null.
                val wifiSSid = call.argument<String>("wifiName")!!
                val wifiPwd =  call.argument<String>("password")
                smartHomeChannel.configSuporWifiStart(wifiSSid, wifiPwd, result)
            }

            "sanlingConfigDeviceWithInfo"->{
                // Every field of the config comes from the nested info map. A missing key becomes
                // null in the constructor rather than throwing. The Wi-Fi name and password passed
                // alongside come from the top-level arguments, not from info.
                val dic = call.argument<Map<String, String>>("info")!!
                val info = HLMitsubishiConfig(
                    dic["clientId"],
                    dic["awsEndpoint"],
                    dic["ca"],
                    dic["cert"],
                    dic["key"],
                    dic["port"],
                    dic["ssid"],
                    dic["password"]
                )

                val wifiSSid = call.argument<String>("wifiName")!!
                val wifiPwd =  call.argument<String>("password")
                smartHomeChannel.configMitsubishiWifiStart(wifiSSid, wifiPwd, info, result)
            }

            "getSuporPurifierData" -> {
                // Reads the purifier detail by device id through the delegate.
                val deviceID = call.argument<String>("deviceID")!!
                smartHomeChannel.getSuporDeviceDetail(deviceID, result)
            }

            "addSharePasswordWithdeviceId" -> {
                // All three values are required strings, and the times are forwarded unparsed.
                val deviceId = call.argument<String>("deviceId")!!
                val startTime = call.argument<String>("startTime")!!
                val endTime = call.argument<String>("endTime")!!
                smartHomeChannel.addSamsungDoorLinkShare(deviceId, startTime, endTime, result)
            }

            "getSanxingLockShareListWithPage" -> {
                // Lists the shares for the device id.
                val deviceID = call.argument<String>("deviceID")!!
                smartHomeChannel.listSamsungDoorLinkShare(deviceID, result)
            }

            "getSXUnlockRecordsListWithPage" -> {
                // All three values are optional and are forwarded even when null.
                val page = call.argument<String>("page")
                val pageSize = call.argument<String>("pageSize")
                val deviceID = call.argument<String>("deviceID")
                smartHomeChannel.recordOpenSamsungDoorRecord(page, pageSize, deviceID, result)
            }

            "sanlingCheckDeviceWithScanCode" -> {
                // Checks the scanned code through the delegate.
                val code = call.argument<String>("code")!!
                smartHomeChannel.mitsubishiQRCodeCheck(code, result)
            }

            "sanlinngCheckDeviceOnlineWithclientId" -> {
                // Checks whether the client id is online.
                val clientId = call.argument<String>("clientId")!!
                smartHomeChannel.mitsubishiCheckOnLine(clientId, result)
            }

            "checkTuyaSdkStatus"->{
                // A non-null home id from the manager counts as ready. Otherwise an error envelope
                // is returned with a null message.
                if(HLFotileManager.getHomeId() != null){
                    result.success(generateSuccessResult(null))
                }else{
                    result.success(generateErrorResult(null))
                }
            }

            "addFotileDiswasher" -> {
                // The type id is read from "deviceTypeId" into deviceId, and the serial from
                // "deviceSN". roomId is optional. Note that the serial is the first argument
                // passed to addFotileDevice.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseId = argumentMap["houseId"] as String
                val deviceId = argumentMap["deviceTypeId"] as String
                val devSn = argumentMap["deviceSN"] as String
                val roomId = argumentMap["roomId"] as String?
                HLFotileManager.addFotileDevice(devSn, houseId, deviceId, roomId, ResultCallback(result))
            }

            "getFotileDishwasherStatus"->{
                val devSn = call.argument<String>("devSn")!!

                // Synchronous read. A null or empty detail is answered with the message "device
                // not find." and code "-1". Otherwise the detail is returned in a success
                // envelope.
                val dps = HLFotileManager.getFotileDeviceDetail(devSn)
                if(dps.isNullOrEmpty()){
                    result.success(generateErrorResult("device not find.", "-1"))
                }else{
                    result.success(generateSuccessResult(dps))
                }
            }

            "ctrlFotileDiswasher"->{
                // Sends the sign string to the device identified by the serial.
                val devSn = call.argument<String>("devSn")!!
                val sign = call.argument<String>("sign")!!
                HLFotileManager.sendCmd(devSn, sign, ResultCallback(result))
            }

            "deleteFotileDishwasher"->{
                // The serial is read into deviceID and passed to deleteDevice.
                val deviceID = call.argument<String>("devSn")!!
                HLFotileManager.deleteDevice(deviceID, ResultCallback(result))
            }

            "configDHAPDeviceWithDeviceID"->{
                // The value read from devSn goes into deviceTypeId and is the first argument of
                // the AP configuration. The password may be null.
                val deviceTypeId = call.argument<String>("devSn")!!
                val ssid = call.argument<String>("wifiSSid")!!
                val password = call.argument<String>("wifiPassword")
                HLDHManager.getDHDevAddingManager().configAPDeviceWithDeviceID(deviceTypeId
                    , ssid, password, ResultCallback(result))
            }

            "startConfigFotileDishwasher"->{
                // The password may be absent and is sent as an empty string. The application
                // context from smartHomeChannel is passed first.
                val ssid = call.argument<String>("wifiName")!!
                val password = call.argument<String>("password")
                HLFotileManager.configStartWithWifi(smartHomeChannel.application, ssid,
                    password ?: "", FotileConfigCallback(result))
            }

            "queryDHWifiAround"->{
                // Lists the networks the camera can see, through the list adapter.
                val devSn = call.argument<String>("devSn")!!
                HLDHManager.wifiAround(devSn, ListDataResultCallback(result))
            }

            "queryDHDeviceWifiInfo"->{
                // Returns the camera's current network information.
                val devSn = call.argument<String>("devSn")!!
                HLDHManager.currentDeviceWifiInfo(devSn, ResultCallback(result))
            }

            "modifyDHWifiConnect"->{
                // The ssid and bssid are required and are wrapped together in a DHScanWifiModel.
                // The password may be null.
                val deviceSn = call.argument<String>("devSn")!!
                val ssid = call.argument<String>("ssid")!!
                val bssid = call.argument<String>("bssid")!!
                val wifiPwd = call.argument<String>("password")
                HLDHManager.changeWifiConnect(deviceSn, DHScanWifiModel(ssid, bssid), wifiPwd, ResultCallback(result))
            }

            "modifyDHFrameReverseStatus"->{
                // The Boolean read from status is held in wifiPwd and passed as the reverse flag.
                val deviceSn = call.argument<String>("devSn")!!
                val wifiPwd = call.argument<Boolean>("status")!!
                HLDHManager.modifyReversStatus(deviceSn, wifiPwd, ResultCallback(result))
            }

            "queryDHframeReverseStatus"->{
                // Reads the current frame reverse status for the serial.
                val deviceSn = call.argument<String>("devSn")!!
                HLDHManager.frameReverseStatus(deviceSn, ResultCallback(result))
            }

            "addDHDevice"->{
                // The optional roomId is held in wifiPwd and passed as the fourth argument after
                // the house id and type id.
                val deviceSn = call.argument<String>("devSn")!!
                val wifiPwd = call.argument<String>("roomId")
                val houseId = call.argument<String>("houseId")!!
                val deviceTypeId = call.argument<String>("deviceTypeId")!!
                HLDHManager.addDHDevice(deviceSn, houseId, deviceTypeId, wifiPwd, ResultCallback(result))
            }

            "modifyDHDeviceAlarm" ->{
                // The enable flag is required and passed as a Boolean.
                val deviceSn = call.argument<String>("devSn")!!
                val enable = call.argument<Boolean>("enableStatus")!!
                HLDHManager.modifyDeviceAlarm(deviceSn, enable, ResultCallback(result))
            }

            "queryDHDeviceAlarm" ->{
                // Reads the alarm state for the serial.
                val deviceSn = call.argument<String>("devSn")!!
                HLDHManager.queryDeviceAlarm(deviceSn, ResultCallback(result))
            }

            "modifyDHDeviceAlarmRegion" ->{
                // The region is forwarded as an opaque string.
                val deviceSn = call.argument<String>("devSn")!!
                val region = call.argument<String>("region")!!
                HLDHManager.setDeviceAlarmRegion(deviceSn, region, ResultCallback(result))
            }

            "modifyDHDeviceAlarmSensitivity" ->{
                // The sensitivity is forwarded as a string, unparsed.
                val deviceSn = call.argument<String>("devSn")!!
                val sensitive = call.argument<String>("sensitive")!!
                HLDHManager.setDeviceAlarmSensitivity(deviceSn, sensitive, ResultCallback(result))
            }

            "modifyDHDeviceAlarmPlan" ->{
                // alarmPlans is required. Each map becomes a DHTimePeroidModel through the
                // extenGson round trip. Unlike the other list branches, an ArrayList is passed
                // rather than an array.
                val deviceSn = call.argument<String>("devSn")!!
                val list = ArrayList<DHTimePeroidModel>()
                for(map in call.argument<List<Map<String, Any>>>("alarmPlans")!!) {
                    val json = extenGson.toJson(map)
                    val device = extenGson.fromJson(json, object : TypeToken<DHTimePeroidModel>() {}.type) as DHTimePeroidModel
                    list.add(device)
                }
                HLDHManager.setAlarmPlanConfig(deviceSn, list, ResultCallback(result))
            }

            "queryDHDeviceAlarmPlan" ->{
                // Reads the alarm plan list for the serial.
                val deviceSn = call.argument<String>("devSn")!!
                HLDHManager.deviceAlarmPlan(deviceSn, ListDataResultCallback(result))
            }

            "addhilifeLockSharePassword"->{
                val devSn = call.argument<String>("devSn")!!
                // pwdType must be numeric. Only 1 sets vaild to true, so 2 gives false.
                val pwdType = call.argument<Number>("pwdType")!!.toInt()
                val startTime = call.argument<String>("startTime")!!
                val endTime = call.argument<String>("endTime")!!

                val vaild = pwdType == 1
                // Both times must use the pattern "yyyy-MM-dd HH:mm:ss". If TimeUtil.parse returns
                // null, the epoch-millisecond value falls back to 0L.
                val startDate = TimeUtil.parse("yyyy-MM-dd HH:mm:ss", startTime)
                val start = startDate?.time ?: 0L

                val endDate = TimeUtil.parse("yyyy-MM-dd HH:mm:ss", endTime)
                val end = endDate?.time ?: 0L

                // Passes the serial, the flag and both millisecond times. The reply comes through
                // the data adapter.
                HLFotileManager.createTuYaDoorLockOfflinePassword(devSn,
                    vaild, start, end, DataResultCallback(result))
            }

            "loadhilifeLockSharePasswordList"->{
                // Here pwdType arrives as a String. It is parsed and compared with 1 to give the
                // Boolean the SDK takes, and non-numeric text throws NumberFormatException.
                val devSn = call.argument<String>("devSn")!!
                val pwdType = call.argument<String>("pwdType")!!
                HLFotileManager.getOfflinePasswordList(devSn, pwdType.toInt() == 1, ListDataResultCallback(result))
            }

            "loadhilifeLockAlarmList"->{
                // pageNum is passed as the original String, while pageSize is parsed to Int.
                val devSn = call.argument<String>("devSn")!!
                val pageSize = call.argument<String>("pageSize")!!
                val pageNum = call.argument<String>("pageNum")!!
                HLFotileManager.getTuYaDoorLockAlarmLists(devSn, pageNum, pageSize.toInt(),
                    ListDataResultCallback(result))
            }

            "loadhilifeLockLogList"->{
                // Unlike the alarm list, both pageNum and pageSize are parsed to Int here.
                val devSn = call.argument<String>("devSn")!!
                val pageSize = call.argument<String>("pageSize")!!
                val pageNum = call.argument<String>("pageNum")!!
                HLFotileManager.getTuYaDoorLockOpenRecordLists(devSn, pageNum.toInt(),
                    pageSize.toInt(), ListDataResultCallback(result))
            }

            "loadMeterData"->{
                // All three strings are required. The call takes deviceTypeId first, then mode,
                // then devId.
                val devId = call.argument<String>("devId")!!
                val mode = call.argument<String>("mode")!!
                val deviceTypeId = call.argument<String>("deviceTypeId")!!
                HLDeviceManager.electricityWaterMeterData(
                        deviceTypeId,
                        mode,
                        devId,
                        MeterDataCallback(result)
                )
            }

            "queryDHRecordListsRange"->{
                // The day bounds and the range index are all passed as strings, unparsed.
                val deviceSn = call.argument<String>("devSn")!!
                val startTime = call.argument<String>("dayStartTime")!!
                val endTime = call.argument<String>("dayEndTime")!!
                val index = call.argument<String>("range")!!
                HLDHManager.queryRecordListsRange(deviceSn, startTime, endTime, index, ListDataResultCallback(result))
            }

            "queryDHLocalRecordNum"->{
                // Counts local recordings between the two day bounds.
                val deviceSn = call.argument<String>("devSn")!!
                val startTime = call.argument<String>("dayStartTime")!!
                val endTime = call.argument<String>("dayEndTime")!!
                HLDHManager.queryLocalRecordNum(deviceSn, startTime, endTime, ResultCallback(result))
            }

            "recoverDHSDCard"->{
                // Each of these camera actions needs only the serial and replies through
                // ResultCallback.
                val deviceSn = call.argument<String>("devSn")!!
                HLDHManager.recoverSDCard(deviceSn, ResultCallback(result))
            }

            "checkDHDeviceOnline"->{
                val deviceSn = call.argument<String>("devSn")!!
                HLDHManager.checkDeviceOnline(deviceSn, ResultCallback(result))
            }

            "upgradeDHDevice"->{
                val deviceSn = call.argument<String>("devSn")!!
                HLDHManager.upgradeDevice(deviceSn, ResultCallback(result))
            }

            "checkDHDeviceBindOrNot"->{
                val deviceSn = call.argument<String>("devSn")!!
                HLDHManager.checkDeviceBindOrNot(deviceSn, ResultCallback(result))
            }

            "openOrCloseFullScreen"->{
                // isOpen is read as Any and compared with the String "1". Only that exact string
                // unlocks the orientation. Any other value, including a numeric 1, forces
                // portrait. The change applies only if an activity is bound, and success is
                // returned either way.
                val isOpen = call.argument<Any>("isOpen")!!
                if(isOpen == "1"){
                    mainActivityPluginBinding?.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }else{
                    mainActivityPluginBinding?.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                result.success(generateSuccessResult(null))
            }

            "thirdSDKLoginDynamic" -> {
                // Maps the deviceType string to the index passed to initSDKDynamic. For example,
                // "62" and "70" both give 0, and "81" gives 3. A string not in the table gives
                // null.
                var typeId:Int? = when(call.argument<String>("deviceType")!!) {
                    "52"->2
                    "53"->3
                    "56"->1
                    "62"->0
                    "70"->0
                    "71"->1
                    "81"->3
                    else->null
                }

                // Only a mapped type starts the dynamic init. An unmapped type is answered with
                // the error message "Invalid device typeId.".
                if(typeId != null) {
                    SdkCtrlManager.initSDKDynamic(typeId, ResultCallback(result))
                }else{
                    result.success(generateErrorResult("Invalid device typeId."))
                }
            }

            "saveDeviceFavouriteColors"->{
                // All five values are required. The color arrives under the key "value".
                val houseId = call.argument<String>("houseId")!!
                val roomId = call.argument<String>("roomId")!!
                val deviceId = call.argument<String>("deviceId")!!
                val type = call.argument<String>("type")!!
                val color = call.argument<String>("value")!!

                HLDeviceManager.addDeviceConfigV2(houseId, roomId, deviceId, type, color, ResultCallback(result))
            }

            "loadDeviceFavouriteColors"->{
                // Reads the saved values for the same house, room, device and type keys that the
                // save branch uses.
                val houseId = call.argument<String>("houseId")!!
                val roomId = call.argument<String>("roomId")!!
                val deviceId = call.argument<String>("deviceId")!!
                val type = call.argument<String>("type")!!
                HLDeviceManager.getDeviceConfigV2(houseId, roomId, deviceId, type, ListDataResultCallback(result))
            }

            "getDeviceAlarmLists" -> {
                // The device id and type id may be null, while the page values are required. The
                // two trailing filter arguments are always passed as null.
                val deviceId = call.argument<String>("deviceId")
                val deviceTypeId = call.argument<String>("deviceTypeId")
                val pageSize = call.argument<String>("pageSize")!!
                val pageNum = call.argument<String>("pageNum")!!
                HLDeviceManager.getDeviceAlarmList(deviceId, deviceTypeId, pageSize, pageNum, null, null, ListDataResultCallback(result))
            }

            "readNewbieGuideline" -> {
                // type arrives as a String and is parsed with toInt before the call.
                val type = call.argument<String>("type")!!.toInt()
                HLDeviceManager.readNewbieGuideline(type, NewbieGuidelineCallback(result))
            }

            "addScene"->{
                // Builds the scene in the same way as editScene but without a sceneId.
                // sceneConfigList must be present, and each map becomes an HLSceneConfigList
                // through the extenGson round trip.
                val argumentMap = call.arguments as Map<String, Any?>
                val sceneName = argumentMap["sceneName"] as String
                val houseId = argumentMap["houseId"] as String
                val sceneType = argumentMap["sceneType"] as String?
                val triggerType = argumentMap["triggerType"] as String?
                val backgroundColor = argumentMap["backgroundColor"] as String?
                 val list = ArrayList<HLSceneConfigList>()
                argumentMap["sceneConfigList"].let { listArgument ->
                    val lists = listArgument as List<Map<String, Any>>
                    lists.forEach { map ->
                        val json = extenGson.toJson(map)
                        val hlSceneConfigList = extenGson.fromJson(json, object : TypeToken<HLSceneConfigList>() {}.type) as HLSceneConfigList
                        list.add(hlSceneConfigList)
                    }
                }

                smartHomeChannel.addScene(sceneName, houseId, sceneType, triggerType, backgroundColor, list, result)
            }

            "editHouse"->{
                // houseId and houseName are required. The image, color and icon may be null.
                val argumentMap = call.arguments as Map<String, Any?>
                val houseId = argumentMap["houseId"] as String
                val houseName = argumentMap["houseName"] as String
                val backgroundImage = argumentMap["backgroundImage"] as String?
                val backgroundColor = argumentMap["backgroundColor"] as String?
                val icon = argumentMap["icon"] as String?
                smartHomeChannel.editHouse(houseId, houseName, backgroundImage, backgroundColor, icon, result)
            }

            "editRoom"->{
                // roomId and houseId are required, and everything else is optional. Note that
                // houseId is passed before roomId in the call.
                val argumentMap = call.arguments as Map<String, Any?>
                val roomId = argumentMap["roomId"] as String
                val houseId = argumentMap["houseId"] as String
                val roomName = argumentMap["roomName"] as String?
                val homeRoomType = argumentMap["roomType"] as String?
                val backgroundImage = argumentMap["backgroundImage"] as String?
                val backgroundColor = argumentMap["backgroundColor"] as String?
                val icon = argumentMap["icon"] as String?
                smartHomeChannel.editRoom(houseId, roomId, roomName, homeRoomType, backgroundImage, backgroundColor, icon, result)
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Removes this handler so the channel stops dispatching calls once the engine is gone.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /**
     * The order matters here. The binding is stored first, then SmartHomeChannel is built from the
     * channel, the application and the binding, and only then is the handler registered. No call
     * can reach onMethodCall before smartHomeChannel is initialised.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        mainActivityPluginBinding = binding
        val application: Application = binding.activity.application
        smartHomeChannel = SmartHomeChannel(channel, application, binding)
        channel.setMethodCallHandler(this)
    }

    /**
     * The configuration change tears down the activity, so the delegate is released and the
     * binding cleared until reattachment.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        smartHomeChannel.release()
        mainActivityPluginBinding = null
    }

    /**
     * Repeats the attach sequence with the new activity's binding: the binding is stored, a fresh
     * SmartHomeChannel is built, and then the handler is registered.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        mainActivityPluginBinding = binding
        val application: Application = binding.activity.application
        smartHomeChannel = SmartHomeChannel(channel, application, binding)
        channel.setMethodCallHandler(this)
    }

    /**
     * A final detach releases the delegate and clears the binding, in the same way as the
     * configuration-change path.
     */
    override fun onDetachedFromActivity() {
        smartHomeChannel.release()
        mainActivityPluginBinding = null
    }

}
