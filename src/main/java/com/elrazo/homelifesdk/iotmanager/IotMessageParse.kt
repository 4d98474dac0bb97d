/*
 * Parses incoming IoT topic messages as JSON and routes each one by its integer messageType to a
 * handler that updates device state through HLDeviceManager. Type 8 hands the whole message to the
 * hub-upgrade path, while every other type needs a "data" object or is dropped. Handlers look up
 * the cached device by id, change it (online flag, attribute values, copied info) and then report
 * it through onDevStatusChange. Device additions also go to the single callback registered with
 * subscribeDevAdd.
 */
package com.elrazo.homelifesdk.iotmanager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.elrazo.homelifesdk.bean.Attr
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.devicemanager.DeviceInfoManager
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.log

/**
 * 主题消息处理
 */
internal class IotMessageParse {

    /**
     * Attribute type whose change is also reported as a switch state, where the value "1" means
     * on.
     */
    private val ONOFF = "onoff"

    /**
     * 解析消息
     * @param msg 原始消息
     */
    fun parse(msg: String) {
        val originMsg = msg
        val messageJson = JsonParser().parse(originMsg).asJsonObject
        if (null != messageJson) {
            // A missing messageType becomes -1, which matches no branch, so such a message is
            // ignored.
            val messageType = messageJson.get("messageType")?.asInt ?: -1

             val deviceId = messageJson.get("deviceId")?.asString
             val deviceTypeId = messageJson.get("deviceTypeId")?.asString

            // Type 8 is the only type handled without a data object, because the hub-upgrade
            // handler receives the whole message.
            if (messageType == 8) {
                devHubUpgrade(messageJson)
            } else {
                // Messages of any other type that lack a "data" object end parsing here.
                val dataJson = messageJson.get("data")?.asJsonObject ?: return
                when (messageType) {
                    1 -> {
                        devAlarmTrigger(deviceId, deviceTypeId, dataJson)
                    }

                    2 -> {
                        devInfoChange(deviceId, deviceTypeId, dataJson)
                    }

                    3 -> {
                        val deviceName = dataJson.get("deviceName")?.asString
                        devRemoveTrigger(deviceId, deviceTypeId, deviceName, dataJson)
                    }

                    4 -> {
                        devAddTrigger(deviceId, deviceTypeId, dataJson)
                    }

                    5 -> {
                        devStatusChange(deviceId, deviceTypeId, dataJson)
                    }

                    // Type 6 means online and type 7 offline, so both share one handler with the
                    // flag derived here.
                    6, 7 -> {
                        val isOnLine = messageType == 6
                        devOnOffLineTrigger(deviceId, deviceTypeId, isOnLine, dataJson)
                    }
                }
            }
        }
    }

    /**
     * 集控网关升级
     */
    private fun devHubUpgrade(originJson: JsonObject) {
        HLDeviceManager.onHubUpgrade(originJson)
    }

    /**
     * 网关设备上下线变化
     *
     * @param isOnLine 是否在线，true为上线，false为离线
     */
    private fun devOnOffLineTrigger(
        id: String?,
        deviceTypeId: String?,
        isOnLine: Boolean,
        dataJson: JsonObject
    ) {
        // A null id is passed on as an empty string, and the online notification is sent even when
        // no cached device matches.
        HLDeviceManager.onDevOnLine(id ?: "", isOnLine)
        HLDeviceManager.checkDeviceExistById(id ?: "")?.let {
            it.isOnlineOffline = isOnLine
            HLDeviceManager.onDevStatusChange(it, dataJson)
        }

    }

    /**
     * 设备属性变化
     */
    private fun devStatusChange(id: String?, deviceTypeId: String?, dataJson: JsonObject) {
        val attributeType = dataJson.get("attributeType")?.asString
        val attrId = dataJson.get("id")?.asString
        val value = dataJson.get("val")?.asString
        // For onoff attributes, a val of "1" reports on and any other value, including null,
        // reports off.
        if (ONOFF == attributeType) {
            HLDeviceManager.onSwitchStatusChange(id ?: "", attrId, "1" == value)
        }

        val device = HLDeviceManager.checkDeviceExistById(id ?: "")
        device?.let {
            var hasUpdate = false

            // Every existing attribute whose id equals attrId is updated, and a null attrId
            // matches attributes whose id is null.
            it.attrs?.takeIf { arrays ->
                arrays.isNotEmpty()
            }?.forEach { attr ->
                if (attr.id == attrId) {
                    attr.value = dataJson.get("val")?.asString
                    hasUpdate = true
                }
            }

            // When nothing matched, the attributes are copied into a new ArrayList before the
            // append, so the cast below holds whatever list type attrs had before.
            if (hasUpdate.not()) {
                //添加
                val attrs = arrayListOf<Attr>()
                if (it.attrs.isNullOrEmpty()) {
                    it.attrs = attrs
                } else {
                    attrs.addAll(it.attrs!!)
                    it.attrs = attrs
                }
                val attr =
                    Attr(attributeType, "", "", "", id, attrId, "", dataJson.get("val")?.asString)
                (it.attrs as ArrayList<Attr>).add(attr)
            }
            // The device is reported whether an attribute was updated in place or appended.
            HLDeviceManager.onDevStatusChange(it, dataJson)
        } ?: log("IotMessageParse", "#devStatusChange,device not exist,but received the iot message.")
    }

    /**
     * Only one subscriber is held, so a new subscription replaces the previous one.
     */
    private var devAddCallBack: ((HLDevice) -> Unit)? = null

    //设备添加回调
    fun subscribeDevAdd(devAddCallBack: (device: HLDevice) -> Unit) {
        this.devAddCallBack = devAddCallBack
    }

    fun unSubscribeDevAdd() {
        devAddCallBack = null
    }

    /**
     * 设备添加
     */
    private fun devAddTrigger(id: String?, deviceTypeId: String?, dataJson: JsonObject) {
        // The data object is turned into a new HLDevice, and the subscriber is told before
        // HLDeviceManager.onDevAdd runs.
        val hlDevice = Gson().fromJson(dataJson, HLDevice::class.java)
        devAddCallBack?.invoke(hlDevice)
        HLDeviceManager.onDevAdd(hlDevice)
    }

    /**
     * 设备移除
     */
    private fun devRemoveTrigger(
        id: String?,
        deviceTypeId: String?,
        deviceName: String?,
        dataJson: JsonObject
    ) {
        // Removals without a device id are ignored, and a missing name becomes an empty string.
        if (null != id) {
            HLDeviceManager.onDevRemove(id, deviceName ?: "")
        }
    }

    /**
     * 设备信息变更
     */
    private fun devInfoChange(id: String?, deviceTypeId: String?, dataJson: JsonObject) {
        try {
            // The lookup uses the deviceId inside the data object, not the top-level deviceId of
            // the message.
            val hlDevice = Gson().fromJson(dataJson, HLDevice::class.java)

            // Only devices already known are updated, and the parsed object, not the cached one,
            // is what gets reported after DeviceInfoManager.copyInfo.
            HLDeviceManager.checkDeviceExistById(hlDevice.deviceId)?.run {
                //赋值
                DeviceInfoManager.copyInfo(hlDevice, this)

                if (hlDevice.attrs == null) {
                    hlDevice.attrs = arrayListOf()
                }

                // The cached device's attributes are appended after any attributes parsed from the
                // message.
                if (this.attrs != null) {
                    (hlDevice.attrs as ArrayList).addAll(this.attrs!!)
                }

                HLDeviceManager.onDevStatusChange(hlDevice, dataJson)
            }

        } catch (e: Throwable) {
            // Any failure, such as a data object Gson cannot map, is logged and swallowed so later
            // messages are still parsed.
            log("IotManager", "#devInfoChange, exception:${e.message}")
        }
    }

    /**
     * 设备告警触发
     */
    private fun devAlarmTrigger(id: String?, deviceTypeId: String?, dataJson: JsonObject) {
    }
}
